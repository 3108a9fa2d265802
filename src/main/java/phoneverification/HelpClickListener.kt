package phoneverification

import android.view.View
import app.call.bridge.ChatUtils2
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

/** The help button of the phone number screen: opens the FAQ page, as the help settings do. */
class HelpClickListener(private val fragment: PhoneNumberVerificationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        ChatUtils2.openWebPage(fragment.requireContext(), R.string.faq_url, fragment.getString(R.string.FAQ))
    }
}
