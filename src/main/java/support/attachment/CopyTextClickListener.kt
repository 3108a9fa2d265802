/*
 * Copies the contact sheet's email text to the system clipboard when a view is clicked; the
 * clicked view itself is not used.
 */
package support.attachment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.binding2.SheetContactUsBinding
import com.galtero.sdk.R
import com.galtero.sdk.ui.settings.support.ContactUsBottomSheet

class CopyTextClickListener(
    @JvmField val `$contactUsBottomSheet`: ContactUsBottomSheet,
    @JvmField val `$binding`: SheetContactUsBinding
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val textToCopy = `$binding`.emailText.text.toString()
        val clipboard = `$contactUsBottomSheet`.requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label comes from the email string resource, and setPrimaryClip replaces
        // whatever the clipboard held before.
        val clip = ClipData.newPlainText(`$contactUsBottomSheet`.getString(R.string.text_email), textToCopy)
        clipboard.setPrimaryClip(clip)
        return Unit
    }
}
