/*
 * Shows bank entries in a list, with a text filter and a click callback for each row. The filter
 * works on the list given at construction, not on the one currently shown, and submits a new copy
 * each time. Each row loads a logo image with a placeholder and passes its bank to the callback
 * when tapped.
 */
package app.bank.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding2.ItemBankAccountBinding
import app.focus.setClickFunction
import app.payments.dto.BanksModel
import com.app.velvilix.R
import com.bumptech.glide.Glide
import java.util.Locale

class BankAccountAdapter(
    private val originalDataList: ArrayList<BanksModel>,
    private val clickListener: (BanksModel) -> Unit
) : ListAdapter<BanksModel, AccountViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = ItemDiffCallback()
    }

    /**
     * Matching is a case-insensitive substring search on the name: query "Na" matches "National"
     * because both sides are lowercased first. A blank query restores the full list.
     */
    fun filter(query: String) {
        val filteredList = if (!query.isNullOrBlank()) {
            originalDataList.filter { item ->
                item.name.toString().lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH)) ||
                        item.name.toString().lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))
            }
        } else {
            originalDataList
        }

        // Copying into a new ArrayList keeps later changes to originalDataList out of the
        // submitted list.
        submitList(ArrayList(filteredList))
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<BanksModel>() {
        override fun areItemsTheSame(oldItem: BanksModel, newItem: BanksModel): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: BanksModel, newItem: BanksModel): Boolean =
            oldItem.countryCode == newItem.countryCode &&
                    oldItem.identifier == newItem.identifier &&
                    oldItem.logo == newItem.logo &&
                    oldItem.name == newItem.name &&
                    oldItem.bankType == newItem.bankType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val itemBinding = ItemBankAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AccountViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            name.text = item.name.orEmpty()
            val context = root.context
            // Falls back to the second logo when the first one is missing or empty
            val image = item.logoAlt.orEmpty().ifEmpty { item.logo.orEmpty() }
            Glide.with(context).load(image).placeholder(R.drawable.bank_sheet_logo_placeholder).into(logo)
            // A new click action is attached on every bind, so a recycled row reports the item it
            // currently shows.
            root.setClickFunction(ItemClickAction(clickListener, item))
        }
    }
}
