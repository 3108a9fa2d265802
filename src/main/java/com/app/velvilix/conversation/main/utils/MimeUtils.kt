package com.app.velvilix.conversation.main.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * MIME type guesses for attachments, shared files and downloaded media.
 */
object MimeUtils {

    private const val GENERIC_MIME = "application/octet-stream"

    /**
     * Prefixes of the document types the AI features take as uploads.
     */
    private val AI_MIME_PREFIXES = listOf(
        "application/pdf",
        "text/",
        "application/msword",
        "application/vnd.openxmlformats-officedocument",
        "application/vnd.ms-"
    )

    /**
     * The part after the last dot of the file name at the end of a path or URL (query and fragment
     * left out), lower-cased; null when there is none.
     */
    @JvmStatic
    fun extractRelevantExtension(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val name = path.substringBefore('#').substringBefore('?').substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        if (dot < 0 || dot == name.length - 1) return null
        return name.substring(dot + 1).lowercase()
    }

    @JvmStatic
    fun guessMimeTypeFromExtension(extension: String?): String? {
        if (extension.isNullOrEmpty()) return null
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }

    /**
     * The MIME type of an extension, or the generic binary type when the extension is unknown.
     */
    @JvmStatic
    fun getType(extension: String): String = guessMimeTypeFromExtension(extension) ?: GENERIC_MIME

    /**
     * The type the content resolver reports for a content URI, else the one its extension gives.
     */
    @JvmStatic
    fun guessMimeTypeFromUri(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            try {
                context.contentResolver.getType(uri)?.let { return it }
            } catch (e: Exception) {
            }
        }
        return guessMimeTypeFromExtension(extractRelevantExtension(uri.path))
    }

    /**
     * Keeps a given specific type; a missing or generic one is guessed from the URI instead.
     */
    @JvmStatic
    fun guessMimeTypeFromUriAndMime(context: Context, uri: Uri, mime: String?): String? {
        if (mime == null || mime == GENERIC_MIME || mime == "*/*") {
            return guessMimeTypeFromUri(context, uri) ?: mime
        }
        return mime
    }

    /**
     * True when the type starts with one of the document prefixes the AI features accept.
     */
    @JvmStatic
    fun checkMimeStartWithAI(mime: String?): Boolean {
        if (mime == null) return false
        return AI_MIME_PREFIXES.any { mime.startsWith(it) }
    }
}
