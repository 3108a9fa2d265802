/*
 * Runs one of two bodies chosen by kind. Kind 0 copies the contact sheet's phone text to the
 * clipboard, and any other kind forwards the argument array to the socket service's connection
 * handler. Both held targets are typed Any and cast only when invoked, so a target of the wrong
 * type for the chosen kind throws ClassCastException.
 */
package support.attachment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.binding2.SheetContactUsBinding
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.galtero.sdk.R
import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet

class CopyTextOrDispatchLambda(
    // Selects which of the merged lambda bodies runs
    @JvmField val kind: Int,
    @JvmField val `$contactUsBottomSheet`: Any,
    @JvmField val `$binding`: Any
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> {
            val it: View = it as View
            val textToCopy = (`$binding` as SheetContactUsBinding).phoneText.text.toString()
            val clipboard = (`$contactUsBottomSheet` as ContactUsBottomSheet).requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                (`$contactUsBottomSheet`).getString(R.string.text_email),
                textToCopy
            )
            clipboard.setPrimaryClip(clip)
            Unit
        }

        else -> VelvilixAISocketService.onSocketConnected(
            `$contactUsBottomSheet` as VelvilixAISocketService,
            `$binding` as Function0<Unit>,
            it as Array<Any?>
        )
    }
}
