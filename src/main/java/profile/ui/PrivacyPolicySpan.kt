/*
 * Makes a tapped span of text start WebPageActivity from the hosting profile fragment.
 */
package profile.ui

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import com.galtero.sdk.ui.settings.page.WebPageActivity

/** Opens the Privacy Policy web page. */
class PrivacyPolicySpan(private val fragment: ProfileFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireContext throws if the fragment is detached when the span is tapped.
        fragment.startActivity(
            Intent(fragment.requireContext(), WebPageActivity::class.java)
                .putExtra(
                    "webViewPageType",
                    "PRIVACY_POLICY"
                )
        )
    }
}
