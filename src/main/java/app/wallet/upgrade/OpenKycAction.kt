/*
 * Launches KycActivity from the fragment's host activity when invoked. requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.wallet.upgrade

import app.ui3.startActivity
import com.galtero.sdk.ui.registration.completeProfile.KycActivity
import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

class OpenKycAction(
    private val fragment: WalletTypesFragment,
) : () -> Unit {

    override operator fun invoke() {
        val cls = KycActivity::class.java
        fragment.requireActivity().startActivity(cls)
    }
}
