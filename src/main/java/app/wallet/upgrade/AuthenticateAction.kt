package app.wallet.upgrade

import app.ui3.startActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

/**
 * The authenticate button of the wallet-upgrade notice: the upgrade needs the user's identity
 * checked again, so it opens KycActivity from the fragment's activity.
 */
class AuthenticateAction(
    private val fragment: WalletTypesFragment,
) : () -> Unit {

    override operator fun invoke() {
        val cls = KycActivity::class.java
        fragment.requireActivity().startActivity(cls)
    }
}
