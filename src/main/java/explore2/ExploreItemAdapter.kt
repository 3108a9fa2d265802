package explore2

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.mediarouter.app.k_2
import bindings.CountryItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import app.country.CountryItem
import views.ViewLookup

/**
 * Adapter for country rows; each row is built from an inflated layout and bound through a
 * CountryItemBinding.
 */
class ExploreItemAdapter(listener: OnItemClickListener) : BaseRecyclerAdapter<CountryItem>(listener) {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        // Inflates without attaching to the parent; the RecyclerView attaches the row itself.
        val view = k_2.a(parent, 2131624752, parent, false)
        // Each child view is looked up in turn; a missing one aborts with its resource name.
        var missingId = 2131428865
        val flag = ViewLookup.findChild(2131428865, view) as AppCompatImageView?
        if (flag != null) {
            missingId = 2131430373
            val phoneCode = ViewLookup.findChild(2131430373, view) as AppCompatTextView?
            if (phoneCode != null) {
                missingId = 2131430376
                val name = ViewLookup.findChild(2131430376, view) as AppCompatTextView?
                if (name != null) {
                    // The layout root is assumed to be a ConstraintLayout; any other root throws a
                    // ClassCastException here.
                    val root = view as ConstraintLayout
                    val binding = CountryItemBinding(flag, phoneCode, name, root)
                    return ExploreItemViewHolder(root).apply {
                        this.binding = binding
                    }
                }
            }
        }
        // Reached only when one of the three child lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
