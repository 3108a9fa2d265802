/*
 * Launches SetupPaymentPasswordActivity from the fragment's host activity when invoked.
 * requireActivity throws IllegalStateException if the fragment is not attached at that moment.
 */
package app.wallet.upgrade

import app.ui3.startActivity
import com.galtero.sdk.ui.settings.setupPin.SetupPaymentPasswordActivity
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class OpenSetupPinAction(
    private val fragment: WalletTypesFragment,
) : () -> Unit {

    override operator fun invoke() {
        val cls = SetupPaymentPasswordActivity::class.java
        fragment.requireActivity().startActivity(cls)
    }
}
