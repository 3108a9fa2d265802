/*
 * A click handler that, depending on kind, either opens a message's attached file or passes a
 * wallet type to a selection handler. For files, PDFs go to an in-app viewer through the owning
 * holder's fragment manager, and other types go to ViewUtil.view. A missing path, service or file
 * ends the click silently.
 */
package app.messagefile

import android.content.ActivityNotFoundException
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.wallet.model.WalletTypes
import app.wallet.upgrade.WalletTypeSelectionHandler
import com.app.velvilix.conversation.main.entities.DownloadableFile
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.services.BaseXmppConnectionService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.ViewUtil
import com.app.velvilix.conversation.main.utils.MimeUtils

/**
 * owner and target are untyped; each kind casts them, so a wrong pairing throws
 * ClassCastException.
 */
internal class MessageFileClickListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any,
) : Function1<View, Unit> {

    // Kind 0 opens the file attached to a message; any other kind forwards the target to the handler.
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                target as Message
                owner as FileMessageHolder<*>

                val binding = owner.binding

                try {
                    // With no relative path there is nothing to open, so the click does nothing.
                    val relativePath = target.relativeFilePath ?: return
                    val extension = MimeUtils.extractRelevantExtension(target.relativeFilePath)
                    val mimeType = MimeUtils.guessMimeTypeFromExtension(extension)

                    // PDF detection compares the guessed MIME type with the one guessed for "pdf",
                    // not the extension string itself.
                    if (mimeType.equals(MimeUtils.guessMimeTypeFromExtension("pdf"))) {
                        val service: BaseXmppConnectionService? = XmppConnectionService.xmppConnectionServiceRef

                        val file: DownloadableFile? = service
                            ?.fileBackend
                            ?.getFile(target) ?: return

                        ViewUtil.viewPDF(owner.childFragmentManager, Uri.fromFile(file))
                    } else {
                        val context = binding.root.context
                        ViewUtil.view(
                            context,
                            XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(relativePath) ?: return,
                            MimeUtils.guessMimeTypeFromExtension(
                                MimeUtils.extractRelevantExtension(target.relativeFilePath)
                            ),
                        )
                    }
                } catch (_: ActivityNotFoundException) {
                    // When no app can open the file, a short toast with a string resource is shown
                    // instead of letting the exception propagate.
                    val context = binding.root.context ?: return
                    Toast
                        .makeText(
                            context,
                            context.getString(2132084963),
                            Toast.LENGTH_SHORT,
                        )
                        .show()
                }
            }

            else -> {
                // Any kind other than 0 requires a WalletTypeSelectionHandler owner and a
                // WalletTypes target, and always passes false.
                val handler = owner as WalletTypeSelectionHandler
                handler.invoke(target as WalletTypes, false)
            }
        }
    }
}
