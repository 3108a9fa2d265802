/*
 * Supplies top-menu card rows for ExploreSectionDataModel items. Each new row inflates
 * item_explore_for_you_card, finds the menu title, outer layout and action image, and binds the
 * cTVLay subtree as a CardTextBinding. It then passes the resulting ItemTopMenuBinding to a
 * TrendingChannelViewHolder with the shared ItemClickForwarder.
 */
package app.adapters

import app.explore.ui.ItemClickForwarder
import app.explore.ui.TrendingChannelViewHolder
import app.explore2.ExploreSectionDataModel
import app.ui.binding.CardTextBinding
import com.app.velvilix.databinding.ItemTopMenuBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder

class TopMenuSectionAdapter(
    private val listener: ItemClickForwarder
) : BaseRecyclerAdapter<ExploreSectionDataModel>() {

    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionDataModel> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_explore_for_you_card,
            parent,
            false
        )
        // A missing view throws NullPointerException with its resource name, so a mismatch between
        // layout and code shows up as soon as the first row is created.
        val title = view.findViewById<AppCompatTextView>(R.id.menuTitle) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.menuTitle)}"
        )

        val outerLayout = view.findViewById<ConstraintLayout>(R.id.outerLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.outerLayout)}"
            )
        val action = view.findViewById<AppCompatImageView>(R.id.img_action) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.img_action)}"
        )
        val cTV = view.findViewById<View>(R.id.cTVLay) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.cTVLay)}"
        )
        val cardTextViewList = CardTextBinding.bind(cTV)

        // The root has to be a CardView or the cast throws ClassCastException. The binding takes
        // the root, title, action image and card text, in that order.
        val binding = ItemTopMenuBinding(view as CardView, title, action, cardTextViewList)

        return TrendingChannelViewHolder(binding, listener)
    }
}
