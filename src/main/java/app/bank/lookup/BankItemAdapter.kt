/*
 * Lists bank search results in a RecyclerView and reports a tapped row to the owner callback.
 * submitList diffs the current rows against the new ones with BankItemDiffCallback, replaces the
 * backing list, and then tells the view only which positions changed. onBindViewHolder uses
 * comingType to choose which model fields fill the three text views. Each row's click goes through
 * BankItemClickListener back to owner.
 */
package app.bank.lookup

import adddetails.model.BankDetailModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBankSearchBinding
import app.focus.setClickFunction

class BankItemAdapter(
    val owner: (BankDetailModel) -> Unit,
    val comingType: String
) :
    RecyclerView.Adapter<BankItemAdapter.BankItemViewHolder>() {
    /**
     * Single backing list read by getItemCount and onBindViewHolder. Changing it anywhere other
     * than submitList skips the diff and leaves the view out of sync.
     */
    val items = ArrayList<BankDetailModel>()

    /**
     * Diffs two lists. Rows count as the same item by model equality, and their contents match
     * when bank name, IFSC code, branch, city and state are all equal.
     */
    class BankItemDiffCallback(
        private val oldList: ArrayList<BankDetailModel>,
        private val newList: ArrayList<BankDetailModel>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return oldItem.bankName == newItem.bankName &&
                    oldItem.ifscCode == newItem.ifscCode &&
                    oldItem.branchName == newItem.branchName &&
                    oldItem.bankCityName == newItem.bankCityName &&
                    oldItem.bankStateName == newItem.bankStateName
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only pairs that pass this equals check are then compared by areContentsTheSame.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /** Shows a copy of [newItems]; only the rows that differ from the current ones are rebound. */
    fun submitList(newItems: List<BankDetailModel>) {
        // The callback keeps a reference to items itself, so the diff has to run before items is
        // cleared. newItems is copied so that later changes by the caller cannot affect the diff.
        val diffResult = DiffUtil.calculateDiff(BankItemDiffCallback(items, ArrayList(newItems)))
        items.clear()
        items.addAll(newItems)
        // Dispatch comes after items holds the new rows, so the rebinds it triggers read the new
        // data.
        diffResult.dispatchUpdatesTo(this)
    }

    inner class BankItemViewHolder(val binding: ItemBankSearchBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: BankItemViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            // With "ifsc", the row shows bankName, branchName and bankAddress. Any other value
            // shows Bank_name, then Branch_Name and routingNo joined by a space (for example
            // "Main" and "123" become "Main 123"), then distName.
            if (comingType == "ifsc") {
                name.text = item.bankName
                branch.text = item.branchName
                address.text = item.bankAddress
            } else {
                name.text = item.Bank_name
                branch.text = item.Branch_Name + " " +item.routingNo
                address.text = item.distName
            }
            itemBankSearch.setClickFunction(
                BankItemClickListener(
                    this@BankItemAdapter,
                    item
                )
            )
            // The tag holds the row's adapter position as of this bind.
            itemBankSearch.tag = holder.bindingAdapterPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BankItemViewHolder {
        val binding = ItemBankSearchBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BankItemViewHolder(binding)
    }
}
