/*
 * Delegates to getFileForPath with the same path and id, returning its nullable result unchanged.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import com.app.velvilix.conversation.main.entities.DownloadableFile

internal fun StickerFragmentViewModel.attachmentForPath(path: String, id: Int): DownloadableFile? {
    return getFileForPath(path, id)
}
