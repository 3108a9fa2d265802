/*
 * Makes a tapped span of text start WebPageActivity from the hosting profile fragment.
 */
package profile.ui

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import com.galtero.sdk.ui.settings.page.WebPageActivity

/** Opens the Terms and Conditions web page. */
class TermsSpan(private val fragment: ProfileFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireContext throws if the fragment is detached at tap time.
        fragment.startActivity(
            Intent(fragment.requireContext(), WebPageActivity::class.java)
                .putExtra(
                    "webViewPageType",
                    "TERMS_AND_CONDITIONS"
                )
        )
    }
}
