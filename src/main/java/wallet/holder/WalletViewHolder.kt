package wallet.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding2.WalletItemBinding
import app.wallet.model.WalletChanges

/**
 * Row of the wallet types list; keeps the binding, the user's current wallet type and the wallet
 * changes the list was built with.
 */
class WalletViewHolder(
    val binding: WalletItemBinding,
    val currentWalletType: String,
    val actionListener: WalletChanges
) : RecyclerView.ViewHolder(binding.root)
