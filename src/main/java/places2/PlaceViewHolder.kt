/*
 * Shows a place's name and address, with ic_location_track on the row at adapter position 0 and
 * ic_map_location on every other row.
 */
package places2

import app.ui.binding.PlaceItemBinding
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.base.BindingViewHolder
import places.PlaceItem

class PlaceViewHolder(itemView: View) : BindingViewHolder<PlaceItem>(itemView) {
    lateinit var binding: PlaceItemBinding

    override fun bindItem(item: PlaceItem) {
        binding.title.text = item.name
        binding.subtitle.text = item.address
        with(binding.icon) {
            // adapterPosition is read at bind time, so the icon follows where the row currently
            // sits in the list.
            if (adapterPosition == 0) {
                setImageResource(R.drawable.ic_location_track)
            } else {
                setImageResource(R.drawable.ic_map_location)
            }
        }
    }
}
