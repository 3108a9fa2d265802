package app.wallet.upgrade

import com.galtero.sdk.ui.cytaTra.fragments.walletTypes.WalletTypesFragment

/**
 * The confirm button of the upgrade reply's message: the wallet types are loaded again, so the
 * list shows the wallet the user has now.
 */
class EventMessageAction(
    private val fragment: WalletTypesFragment,
) : () -> Unit {

    override operator fun invoke() {
        fragment.refreshWalletTypes()
    }
}
