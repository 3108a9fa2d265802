/*
 * Builds place rows by inflating item_place and binding its icon, address and name views by id,
 * then wraps them in a PlaceViewHolder. If a view is not found, it throws a NullPointerException
 * naming the first missing id. The row count comes from the placesList given to the constructor.
 */
package places2

import app.ui.binding.PlaceItemBinding
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import places.PlaceItem

class PlacesAdapter(
    onItemClickListener: OnItemClickListener?,
    private val placesList: ArrayList<PlaceItem>
) : BaseRecyclerAdapter<PlaceItem>(onItemClickListener) {

    /**
     * Views are looked up in the order icon, address, name; missingId is advanced before each
     * lookup, so if the address is missing, the message names textViewPlaceAddress.
     */
    override fun createBaseViewHolder(parent: ViewGroup, type: Int): BindingViewHolder<PlaceItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place, parent, false)
        // Bind the child views, reporting the first one that is missing
        var missingId = R.id.imageViewPlaceIcon
        val icon = ViewBindings.findChildViewById(view, missingId) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.textViewPlaceAddress
            val address = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
            if (address != null) {
                missingId = R.id.textViewPlaceName
                val name = ViewBindings.findChildViewById(view, missingId) as AppCompatTextView?
                if (name != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException.
                    val binding = PlaceItemBinding(icon, address, name, view as ConstraintLayout)
                    return PlaceViewHolder(binding.root).apply { this.binding = binding }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The size comes from placesList, so any change to that list must be followed by the adapter's
     * notify calls before RecyclerView uses the new count.
     */
    override fun getItemCount(): Int {
        return placesList.size
    }
}
