package phoneverification

import android.view.KeyEvent
import android.view.View
import com.app.velvilix.databinding.FragmentPhoneNumberVerificationBinding
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

/**
 * The keyboard's enter key on the phone field acts as the continue button, and only while that
 * button is enabled.
 */
class PhoneNumberKeyListener(private val fragment: PhoneNumberVerificationFragment) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        val continueButton = (fragment.viewDataBinding as FragmentPhoneNumberVerificationBinding).continueButton
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP && continueButton.isEnabled) {
            ResetPhoneVerificationListener(fragment).invoke(view)
            return true
        }
        return false
    }
}
