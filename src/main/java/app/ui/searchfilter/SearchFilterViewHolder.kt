/*
 * Generic holder that lets BaseItemHolder bind the item first, then shows it as a
 * SearchFilterItem: its title as text and, when present, its drawable at the start.
 */
package app.ui.searchfilter

import app.contactlist.holders.BaseItemHolder
import app.search4.SearchFilterItem
import app.ui.binding.ConstraintTextBinding

class SearchFilterViewHolder<T : Any>(
    val binding: ConstraintTextBinding,
    onItemClickListener: (Any) -> Unit
) : BaseItemHolder<T>(onItemClickListener, binding.root) {
    override fun bindItem(item: T) {
        super.bindItem(item)
        // This cast throws for items of any other type, whatever T is.
        item as SearchFilterItem
        binding.textView.apply {
            text = item.title
            // Without a drawable, the text view keeps whatever compound drawables an earlier bind
            // set.
            item.drawable?.let { setCompoundDrawablesWithIntrinsicBounds(item.drawable, null, null, null) }
        }
    }
}
