/*
 * Lists countries with a flag, a name and a subtitle, narrowing them by search text. filter
 * rebuilds filteredItems from items and refreshes the whole list. getItemCount and
 * onBindViewHolder read only filteredItems, while items keeps the full set.
 */
package app.service.list

import adddetails.model.CountryModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemBinding
import app.focus.setClickHandler
import app.ui.adapters.ItemViewHolder
import app.ui2.ImageLoader.loadCountryFlag
import java.util.Locale

class CountryListAdapter(
    private val primaryIsTitle: Boolean,
    originalDataList: ArrayList<CountryModel>,
    private val onItemClicked: (CountryModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both start as the same list object; filter replaces filteredItems with a new list and leaves
     * items untouched.
     */
    var filteredItems: ArrayList<CountryModel> = originalDataList
    var items: ArrayList<CountryModel> = originalDataList
    fun filter(query: String,) {
        // A blank query shows every item
        val filteredList = if (query.isBlank()) items else items.filter {
            (it.countryName.toString().lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))) ||
                    it.receiveCurrency.toString().lowercase(Locale.ENGLISH).contains(query.lowercase(Locale.ENGLISH))
        }
        filteredItems = ArrayList(filteredList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredItems.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ItemViewHolder.
        val viewHolder = holder as ItemViewHolder

        val item = filteredItems[position]
        val flagCode = (item.countryCodeAlpha2 ?: "").lowercase()
        viewHolder.binding.title.text = item.countryName ?: ""
        // primaryIsTitle picks the phone code as subtitle, else the currency; a null value shows
        // as blank.
        val subtitle = when {
            primaryIsTitle -> item.phoneCode ?: ""
            else -> item.receiveCurrency ?: ""
        }
        viewHolder.binding.summary.text = subtitle
        loadCountryFlag(viewHolder.binding.icon, flagCode, viewHolder.itemView.context)

        viewHolder.itemView.setClickHandler{
            onItemClicked(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }
}
