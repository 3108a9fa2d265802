/*
 * Binds one explore item as a grid tile. The root clicks through TileClickListener, the banner
 * image loads with rounded corners, and a tag label is shown or hidden depending on whether the
 * item has a tag.
 */
package app.explore.ui

import android.graphics.Color
import app.explore2.ExploreSectionDataModel
import com.bumptech.glide.request.RequestOptions
import com.app.velvilix.databinding.MediaGridItemBinding
import app.ui3.setGone
import app.ui3.setVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class TileViewHolder(
    val binding: MediaGridItemBinding,
    val onItemClicked: ClickDispatcher
) : ImageViewHolder<ExploreSectionDataModel>(binding.root) {

    override fun bindItem(item: ExploreSectionDataModel) {

        binding.root.setOnClickListener(
            TileClickListener(
                this,
                item
            )
        )

        // RoundedCorners takes its radius in pixels, so 14 is not scaled for screen density.
        val cornerRadius = RoundedCorners(14)
        val imageOptions = RequestOptions().transform(cornerRadius)

        // loadImage passes these options through builder.apply; the circle and blur flags stay off
        // here.
        loadImage(item.bannerImageUrl, binding.image, imageOptions)

        item.tag?.let { tag ->
            val textColor = Color.parseColor(tag.bgColor)
            binding.cardText.run {
                card.setVisible()
                label.text = tag.title
                card.setCardBackgroundColor(textColor)
                label.setTextColor(Color.parseColor(tag.textColor))
            }
        } ?: run {
            binding.cardText.card.setGone()
        }
    }
}
