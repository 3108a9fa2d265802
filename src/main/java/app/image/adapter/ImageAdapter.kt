/*
 * Shows avatar images in a recycler list and marks the selected one. The base adapter asks
 * createBaseViewHolder for a holder, which inflates the image layout. It then hands each
 * AvatarImageItem to bindItem, which loads the image and sets the checkmark and outline from the
 * item's selected flag.
 */
package app.image.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.avatar2.AvatarImageItem
import app.call.bridge.AvatarImages
import app.ui.binding.ImageBinding
import app.util4.hideView
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.base.BindingViewHolder
import com.app.velvilix.base.OnItemClickListener

class ImageAdapter(listener: OnItemClickListener) :
    BaseRecyclerAdapter<AvatarImageItem>(listener) {

    override fun createBaseViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<AvatarImageItem> {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding);
    }

    inner class ImageViewHolder(
        private val binding: ImageBinding
    ) : BindingViewHolder<AvatarImageItem>(binding.root) {

        override fun bindItem(item: AvatarImageItem) {
            AvatarImages
                .loadImageWithDefaults(
                    binding.avatar,
                    item.imageUrl,
                    placeholder = 2131232927,
                    centerInside = true
                )

            val ivCheckmark =  binding.checkmark
            val avatarImageView = binding.avatar;

            // Rows are recycled, so both branches must set the outline width and the checkmark
            // visibility. Otherwise a row reused from a selected item would keep its outline or
            // checkmark.
            if(item.selected) {
                // SELECTED STATE - Show checkmark and colored border
                avatarImageView.setStrokeColorResource(R.color.window_background_white)
                avatarImageView.strokeWidth = avatarImageView.resources.getDimension(R.dimen.outline_width)
                ivCheckmark.showView()
            } else {
                ivCheckmark.hideView()
                // UNSELECTED STATE - Hide checkmark, no border
                avatarImageView.strokeWidth = 0f
            }

        }
    }

}
