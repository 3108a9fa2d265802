/*
 * Supplies full-size card rows for ExploreSectionDataModel items. Each new row inflates
 * item_explore_for_you_full_card, looks up its image, name and title views, and binds the nested
 * card-text subtree. It then wraps them in an ItemExploreForYouFullCardBinding and hands that to a
 * ChannelCardViewHolder with the click listener.
 */
package app.adapters

import app.explore.ui.ChannelCardViewHolder
import app.explore2.ExploreSectionDataModel
import app.ui.binding.CardTextBinding
import com.app.velvilix.databinding.ItemExploreForYouFullCardBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder

/**
 * The listener receives the clicked ExploreSectionDataModel; the adapter only passes it on to each
 * holder it creates.
 */
class ExploreTileGridAdapter(
    private val listener: (ExploreSectionDataModel) -> Unit
) : BaseRecyclerAdapter<ExploreSectionDataModel>() {

    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionDataModel> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_explore_for_you_full_card,
            parent,
            false
        )
        // Each required lookup throws NullPointerException naming the missing ID, so a layout that
        // lacks a view fails at row creation instead of during binding.
        val img = view.findViewById<AppCompatImageView>(R.id.imgCard) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.imgCard)}"
        )
        // Throws ClassCastException if the layout root is not a CardView.
        val mainContainer = view as CardView
        val v1 = view.findViewById<AppCompatImageView>(R.id.v1) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.v1)}"
        )
        val exploreName =
            view.findViewById<AppCompatTextView>(R.id.exploreName) ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.exploreName)}"
            )
        val cTV = view.findViewById<View>(R.id.cTVLay) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.cTVLay)}"
        )
        // The cTVLay subtree gets its own CardTextBinding, bound from that view rather than from
        // the root.
        val ctvXml = CardTextBinding.bind(cTV)
        val title = view.findViewById<AppCompatTextView>(R.id.title) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}"
        )

        val binding = ItemExploreForYouFullCardBinding(
            mainContainer,
            img,
            mainContainer,
            exploreName,
            ctvXml,
            title
        )

        return ChannelCardViewHolder(binding, listener)
    }
}
