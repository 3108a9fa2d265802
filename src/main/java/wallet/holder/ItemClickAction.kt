package wallet.holder

import android.view.View
import app.wallet.model.WalletTypes
import app.wallet.upgrade.WalletTypeSelectionHandler

/**
 * Info link of a wallet type row: selects the type with the authentication prompt first (the
 * select button selects it without).
 */
class ItemClickAction(
    private val selectionHandler: WalletTypeSelectionHandler,
    private val source: WalletTypes,
) : (View) -> Unit {
    override fun invoke(view: View) {
        selectionHandler(source, true)
    }
}
