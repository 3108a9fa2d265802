/*
 * Appends a page of loaded call messages to the fragment's adapter. When no search is active, it
 * also copies the whole list into the adapter's original items.
 */
package calllogs.logs.callbacks

import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment

class AppendLogsCallback(
    private val fragment: BaseLogFragment<*>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as List<CallMessage>).takeIf { it.isNotEmpty() }?.let {
            fragment.adapter?.let { adapter ->
                val positionStart = adapter.dataItems.size
                adapter.dataItems.addAll(it)
                adapter.notifyItemRangeInserted(positionStart, it.size)
            }
            if (fragment.searchQuery.isNullOrEmpty()) {
                fragment.adapter?.apply { originalItems = ArrayList(dataItems) }
            }
        }
    }
}
