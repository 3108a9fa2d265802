package app.auth.gate

import androidx.fragment.app.FragmentActivity
import app.ui3.startActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity

/**
 * "Verify" action of the PIN-not-set sheet: opens the payment PIN setup from [activity] (the KYC
 * sheet's action opens KycActivity the same way).
 */
class OpenPinSetupAction(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(SetupPaymentPasswordActivity::class.java)
    }
}
