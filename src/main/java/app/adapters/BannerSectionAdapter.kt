/*
 * Supplies RecyclerView rows for ExploreSectionDataModel items. Each new row inflates
 * item_viewpager, looks up its rounded image and title, wraps them with the root in an
 * ItemBannerBinding, and hands that to a BannerItemViewHolder together with the shared listener.
 */
package app.adapters

import explore.BannerItemViewHolder
import explore.BannerListener
import app.explore2.ExploreSectionDataModel
import bindings.ItemBannerBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class BannerSectionAdapter(
    private val listener: BannerListener
) : BaseRecyclerAdapter<ExploreSectionDataModel>() {

    override fun createBaseViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<ExploreSectionDataModel> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_viewpager,
            parent,
            false
        )
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val cardView = view as ConstraintLayout

        // A lookup that finds nothing throws at once, with the missing view's resource name in the
        // message, so the error shows when the row is created rather than during binding.
        val img = view.findViewById<RoundedImageView>(R.id.img) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.img)}"
        )
        val title = view.findViewById<AppCompatTextView>(R.id.title) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}"
        )

        val binding = ItemBannerBinding(cardView, img, title)

        return BannerItemViewHolder(binding, listener)
    }
}
