package com.app.velvilix.conversation.main.entities

import com.app.velvilix.conversation.main.utils.MimeUtils
import java.io.File

/**
 * A message's file on the device; its MIME type follows from the file name's extension.
 */
class DownloadableFile(path: String) : File(path) {

    val mimeType: String?
        get() = MimeUtils.guessMimeTypeFromExtension(MimeUtils.extractRelevantExtension(path))
}
