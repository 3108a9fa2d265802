package profile.ui

import android.content.Intent
import com.galtero.sdk.ui.fragments.profile.ProfileFragment
import com.galtero.sdk.ui.registration.completeProfile.KycActivity

/** The profile menu's update KYC row once checkKycThen lets it through: opens the KYC screen. */
class KycUpdateAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivity(Intent(fragment.requireContext(), KycActivity::class.java))
    }
}
