package wallet.holder

import android.view.View
import app.binding2.WalletItemBinding
import app.wallet.model.WalletTypes

/**
 * Menu icon of a wallet type row: shows or hides the row's details (description and amount).
 */
class WalletClickAction(
    private val binding: WalletItemBinding,
    private val vh: WalletViewHolder,
    private val item: WalletTypes,
) : (View) -> Unit {
    override fun invoke(view: View) {
        toggleDetails(binding)
    }
}

/** Flips the description and amount of a wallet type row between shown and gone. */
internal fun toggleDetails(binding: WalletItemBinding) {
    val visibility = if (binding.descriptionText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    binding.descriptionText.visibility = visibility
    binding.currencyText.visibility = visibility
}
