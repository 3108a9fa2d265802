/*
 * Mutable record of a remote URL, local URI, file name, integer type and animation flag; only
 * fileType has no default.
 */
package com.app.velvilix.conversation.main.ui.util

import android.net.Uri

data class AwsUploadedFile(
    var awsUrl: String = "",
    var fileUri: Uri? = null,
    var fileName: String = "",
    var fileType: Int,
    var isAnimatedMedia: Boolean = false,
)
