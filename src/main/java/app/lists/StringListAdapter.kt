/*
 * Shows a filterable list of strings. The constructor's list stays as originalList, while dataList
 * holds what is shown. filter rebuilds dataList from the full list and redraws every row. Each
 * bound row gets a mode-0 ConversationAction that dismisses the listener's dialog and reports the
 * tapped string.
 */
package app.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.LinearTextBinding
import app.focus.setClickFunction
import app.search.dialog.SearchDialog.ItemClickHandler

class StringListAdapter(dataList: ArrayList<String>, val listener: ItemClickHandler) :
    RecyclerView.Adapter<StringListAdapter.StringViewHolder?>() {
    /**
     * This is the caller's list object itself, so outside changes to it appear in later filter
     * results.
     */
    private val originalList: ArrayList<String> = dataList
    var dataList: ArrayList<String> = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding = LinearTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return StringViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = dataList[position]
        holder.binding.text.text = item
        val action = ConversationAction(0, this, item)
        // This is an unchecked cast, but the action accepts any argument and returns Unit in mode
        // 0, so calling it with a View works.
        @Suppress("UNCHECKED_CAST")
        holder.binding.root.setClickFunction(action as (View) -> Unit)
    }

    /**
     * Shows the items of the original list that contain [query], ignoring case; an empty query
     * shows them all.
     */
    fun filter(query: String) {
        // Filtering always starts from originalList, so widening a query brings back rows an
        // earlier query hid.
        dataList = ArrayList(originalList.filter { it.contains(query, ignoreCase = true) })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class StringViewHolder(val binding: LinearTextBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
