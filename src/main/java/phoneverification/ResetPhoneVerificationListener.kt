/*
 * Click handler that disables continue and then asks the fragment to show its phone confirmation
 * dialog.
 */
package phoneverification

import android.view.View
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

class ResetPhoneVerificationListener(private val fragment: PhoneNumberVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Continue stays off until a later change enables it again.
        fragment.setContinueEnabled(false)
        fragment.showPhoneConfirmationDialog()
    }
}
