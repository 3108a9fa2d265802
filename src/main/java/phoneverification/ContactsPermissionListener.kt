/*
 * Click handler that asks for contacts-read permission through Dexter and reports the outcome to
 * the fragment's permission listener.
 */
package phoneverification

import android.view.View
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment
import com.karumi.dexter.Dexter

class ContactsPermissionListener(private val fragment: PhoneNumberVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // While the fragment marks its permission dialog as already shown, a tap starts no new
        // check.
        if (!fragment.requestingContactPermissionDialogAlreadyVisible) {
            Dexter.withContext(fragment.requireContext())
                .withPermission("android.permission.READ_CONTACTS")
                .withListener(fragment.permissionListener)
                .check()
        }
    }
}
