/*
 * Shows wallet tier choices in a RecyclerView and highlights the tier that matches the current
 * wallet type. The adapter passes that type and the WalletChanges listener into each
 * WalletViewHolder, and binding reads the type back from the holder. Each row gets its title,
 * description and currency from the item and its first field, and its icon, title background and
 * tint from the type. Four views get click actions: the menu and root receive holder-bound
 * actions, while the select button and info text report to the selection handler.
 */
package wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.WalletItemBinding
import app.focus.MoneyFormat
import app.focus.setClickFunction
import app.messagefile.MessageFileClickListener
import app.ui3.highlightCurrency
import app.wallet.model.WalletChanges
import app.wallet.model.WalletTypes
import app.wallet.upgrade.WalletTypeSelectionHandler
import wallet.holder.ItemClickAction
import wallet.holder.RootClickAction
import wallet.holder.WalletClickAction
import wallet.holder.WalletViewHolder
import androidx.core.content.ContextCompat
import com.app.velvilix.R

class WalletTypesListAdapter(
  private val itemClickListener: WalletTypeSelectionHandler,
  private val currentWalletType: String,
  private val actionListener: WalletChanges
) : ListAdapter<WalletTypes, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Items match only when they are equal as whole objects, and contents count as the same
         * when name and type match. DiffUtil checks contents only for pairs that already match, so
         * any changed item is handled as a different item.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<WalletTypes> =
            object : DiffUtil.ItemCallback<WalletTypes>() {

                override fun areContentsTheSame(oldItem: WalletTypes, newItem: WalletTypes): Boolean {
                    return oldItem.name == newItem.name && oldItem.type == newItem.type
                }

                override fun areItemsTheSame(oldItem: WalletTypes, newItem: WalletTypes): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only WalletViewHolder instances.
        val vh = holder as WalletViewHolder
        val item = getItem(position)

        with(vh.binding) {
            val localContext = root.context
            titleText.text =  MoneyFormat.capitalizeWords(item.name)
            // first() throws on an empty list, so each item needs at least one field; later fields
            // are not shown.
            val field = item.fields.first()
            descriptionText.text = field.title
            currencyText.highlightCurrency(field.subtitle)

            // Uses the type stored in the holder, which onCreateViewHolder copies from the
            // adapter's constructor value.
            val currentWalletType = vh.currentWalletType
            // The comparison ignores case, so type "premium" with current "PREMIUM" gets the
            // selected background.
            val drawableRes = if (item.type.equals(currentWalletType, true)) R.drawable.bg_wallet_type_selected else R.drawable.bg_wallet_type_unselected
            vh.itemView.setBackgroundResource(drawableRes)
            // Matching here is case-sensitive, so only these exact uppercase names set an icon and
            // title background; other values leave both unchanged in this call.
            when (item.type) {
                "STANDARD" -> {
                    typeIcon.setImageResource(R.drawable.ic_wallet_standard)
                    titleText.setBackgroundResource(R.drawable.bg_wallet_title_standard)
                }
                "PREMIUM" -> {
                    typeIcon.setImageResource(R.drawable.ic_wallet_premium)
                    titleText.setBackgroundResource(R.drawable.bg_wallet_title_premium)
                }
                "INFINITE" -> {
                    typeIcon.setImageResource(R.drawable.ic_wallet_infinite)
                    titleText.setBackgroundResource(R.drawable.bg_wallet_title_infinite)
                }
            }
            // A selected PREMIUM row gets the premium icon tint, any other selected row gets the
            // success-title tint, and unselected rows get the standard tint.
            if (item.type.equals(currentWalletType, true))
                typeIcon.setColorFilter(if (currentWalletType.equals("PREMIUM",  true)) { ContextCompat.getColor(localContext, R.color.wallet_type_premium_icon) } else { ContextCompat.getColor(localContext, R.color.dialog_success_title)})
            else typeIcon.setColorFilter(ContextCompat.getColor(localContext, R.color.wallet_type_standard_icon))

            // The menu and root actions get the binding and holder as well as the item, while the
            // select button and info text pass only the item to itemClickListener.
            menuIcon.setClickFunction(
                block = WalletClickAction(
                    binding = this,
                    vh = vh,
                    item = item,
                ),
            )

            root.setClickFunction(
                block = RootClickAction(
                    binding = this,
                    vh = vh,
                    item = item,
                ),
            )

            selectButton.setClickFunction(MessageFileClickListener(kind = 1, owner = itemClickListener, target = item))
            infoText.setClickFunction(ItemClickAction(selectionHandler = itemClickListener, source = item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return WalletViewHolder(WalletItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), currentWalletType, actionListener)
    }
}
