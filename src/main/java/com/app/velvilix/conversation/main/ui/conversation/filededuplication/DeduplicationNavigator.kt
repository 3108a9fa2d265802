/*
 * Reports a deduplication outcome: the file and thumbnail links, or an error resource id.
 */
package com.app.velvilix.conversation.main.ui.conversation.filededuplication

interface DeduplicationNavigator {
    fun deduplicationResult(fileLink: String, fileThumbnail: String)
    fun deduplicationError(error: Int, isFileOnServerExist: Boolean = true)
}
