/*
 * Builds list rows for CountryItem data. Each row inflates the explore country layout and binds
 * its flag image, phone-code text and name text into a CountryItemBinding. It then passes that
 * binding to an ExploreItemViewHolder, which fills it for each item.
 */
package explore2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.CountryItemBinding
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener
import app.country.CountryItem
import com.app.velvilix.R

class ExploreItemAdapter(listener: OnItemClickListener) : BaseRecyclerAdapter<CountryItem>(listener) {

    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<CountryItem> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_country, parent, false)
        // Each child view is looked up in turn; a missing one aborts with its resource name.
        var missingId = R.id.country_flag
        val flag = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.country_flag)
        if (flag != null) {
            missingId = R.id.country_phone_code
            val phoneCode = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.country_phone_code)
            if (phoneCode != null) {
                missingId = R.id.country_name
                val name = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.country_name)
                if (name != null) {
                    // The cast expects the layout root to be a ConstraintLayout; any other root
                    // type throws ClassCastException.
                    val root = view as ConstraintLayout
                    val binding = CountryItemBinding(flag, phoneCode, name, root)
                    // binding is lateinit in the holder, so it must be assigned here before
                    // bindItem ever runs.
                    return ExploreItemViewHolder(root).apply {
                        this.binding = binding
                    }
                }
            }
        }
        // Reached only when a lookup returns null. missingId then names the first absent view; for
        // example, it is country_name when the flag and phone code were found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
