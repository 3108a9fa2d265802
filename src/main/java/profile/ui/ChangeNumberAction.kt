package profile.ui

import android.content.Intent
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import com.galtero.sdk.ui.settings.updatePhoneNumber.UpdatePhoneNumberActivity

/**
 * The profile menu's change number row once checkKycThen lets it through (a wallet that is not a client app's):
 * opens the change of number. The handler builds it with kind 0, its only form.
 */
class ChangeNumberAction(private val fragment: ProfileFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), UpdatePhoneNumberActivity::class.java))
    }
}
