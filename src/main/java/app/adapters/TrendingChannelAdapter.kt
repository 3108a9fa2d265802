/*
 * Supplies rows for ExploreSectionChannelModel items. Each new row inflates item_single_channel,
 * finds its rounded image and title, wraps them with the ConstraintLayout root in an
 * ItemSingleChannelBinding, and gives that to a ChannelItemViewHolder with the click callback.
 */
package app.adapters

import explore.ChannelItemViewHolder
import app.explore2.ExploreSectionChannelModel
import com.app.velvilix.databinding.ItemSingleChannelBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class TrendingChannelAdapter(
    private val onSectionItemClicked: (ExploreSectionChannelModel) -> Unit
) : BaseRecyclerAdapter<ExploreSectionChannelModel>() {

    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionChannelModel> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_single_channel,
            parent,
            false
        )
        // The rounded image is found under the img_action ID. If either lookup finds nothing, a
        // NullPointerException naming the ID is thrown when the row is created.
        val img = view.findViewById<RoundedImageView>(R.id.img_action) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.img_action)}"
        )
        val text = view.findViewById<AppCompatTextView>(R.id.title) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}"
        )

        // Throws ClassCastException when the layout root is not a ConstraintLayout.
        val binding = ItemSingleChannelBinding(view as ConstraintLayout, img, text)

        return ChannelItemViewHolder(binding, onSectionItemClicked)
    }
}
