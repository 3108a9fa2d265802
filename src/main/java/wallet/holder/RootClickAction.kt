package wallet.holder

import android.view.View
import app.binding2.WalletItemBinding
import app.wallet.model.WalletTypes

/**
 * Tap on a wallet type row: shows or hides the row's details, as its menu icon does.
 */
class RootClickAction(
    private val binding: WalletItemBinding,
    private val vh: WalletViewHolder,
    private val item: WalletTypes,
) : (View) -> Unit {
    override fun invoke(view: View) {
        toggleDetails(binding)
    }
}
