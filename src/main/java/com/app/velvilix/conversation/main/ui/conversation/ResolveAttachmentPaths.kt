/*
 * Gives each attachment a file path when the platform path lookup fails, by reading its content
 * through the content resolver into a named file. Attachments are handled one after another, and
 * an error on one is logged before the loop moves on to the next. The callback then runs once on
 * the main dispatcher, whether or not any paths were resolved.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun ConversationCommonOperationExtendedFragment.resolveAttachmentPaths(
    attachments: List<Attachment>,
    fragment: ConversationCommonOperationExtendedFragment,
    onCompletion: () -> Unit
) = coroutineScope {
    attachments.forEach { attachment ->
        try {
            if (FileUtils.getPath(XmppConnectionService.xmppConnectionServiceRef, attachment.uri) == null) {
                // A last path segment may itself be a content uri
                attachment.uri.lastPathSegment?.takeIf { it.startsWith("content://") }?.let {
                    // A parse failure is swallowed and the original uri is kept.
                    runCatching { attachment.uri = Uri.parse(it) }
                }

                // For example, a mime type the map does not know, such as application/x-foo, gives
                // the extension x-foo; a null mime gives an empty extension.
                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(attachment.mime)
                    ?: attachment.mime?.substringAfter("/")
                    ?: ""

                var baseName: String? = null
                requireContext().contentResolver
                    .query(attachment.uri, null, null, null, null)
                    ?.let { cursor ->
                        try {
                            if (cursor.moveToFirst()) {
                                // A display name such as photo.jpg gives the base name photo; a
                                // name with no dot is kept whole.
                                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it != -1 }?.let { index ->
                                    baseName = cursor.getString(index).substringBeforeLast(".")
                                }
                            }
                        } finally {
                            // Closed in finally so the cursor is released even if reading a column
                            // throws.
                            cursor.close()
                        }
                    }

                val resolvedPath =
                    FileUtilsKt.getPathFromInputStreamUri(requireContext(), attachment.uri, extension, baseName)

                // On a null result the attachment keeps its current uri and path.
                if (resolvedPath != null) {
                    attachment.path = resolvedPath
                    attachment.uri = Uri.fromFile(File(resolvedPath))
                }
            }
        } catch (e: Throwable) {
            Logger2.e(
                this@coroutineScope.simpleTagName(),
                "Unable to get uri path: ${e.localizedMessage}"
            )
        }
    }

    withContext(mainDispatcher) {
        onCompletion()
    }
}
