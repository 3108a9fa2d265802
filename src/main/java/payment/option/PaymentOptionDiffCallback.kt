/*
 * Tells DiffUtil how the adapter's old and new option lists differ, matching items by payment type
 * and comparing a few visible fields.
 */
package payment.option

import androidx.recyclerview.widget.DiffUtil

class PaymentOptionDiffCallback(
    private val oldList: ArrayList<PaymentOption>,
    private val newList: ArrayList<PaymentOption>
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Identity is the type alone, so any two options of the same type count as the same item.
        return oldList[oldItemPosition].type == newList[newItemPosition].type
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The icon, the amounts and the enabled and insufficient flags are not compared.
        return oldItem.displayName == newItem.displayName
                && oldItem.selected == newItem.selected
                && oldItem.type == newItem.type
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

}
