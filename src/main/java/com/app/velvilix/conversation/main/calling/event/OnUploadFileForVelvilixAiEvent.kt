/*
 * Data class holding a reassignable java.net.URL; equality and hashCode follow that URL.
 */
package com.app.velvilix.conversation.main.calling.event

import java.net.URL

data class OnUploadFileForVelvilixAiEvent(var fileUrl: URL)
