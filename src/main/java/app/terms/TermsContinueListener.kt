/*
 * Handles the Continue click on the terms screen. It proceeds only when
 * hasDestination(R.id.cameraFragment) is true for the fragment, logs an analytics event if the
 * stored last user JID is empty, and then navigates to the message fragment either way.
 */
package app.terms

import android.view.View
import androidx.navigation.fragment.findNavController
import app.call.bridge.TermsAnalytics
import app.media5.hasDestination
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.terms.TermsAndConditionFragment

class TermsContinueListener(
    val fragment: TermsAndConditionFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!fragment.hasDestination(R.id.cameraFragment)) return
        val lastJid = fragment.preferenceManager.readEncrypted(
            "last_user_jid", true
        )
        if (lastJid.isEmpty()) {
            TermsAnalytics.logMissingUserJid()
        }
        fragment.findNavController().navigate(R.id.messageFragment)
    }
}
