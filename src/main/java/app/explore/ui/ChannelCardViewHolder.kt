/*
 * Binds one explore item as a full-width card. The image loads through ImageViewHolder.loadImage
 * and the title is always set. A coloured tag label shows only when hasId() is false and the item
 * has a tag. Clicks on clickTarget go to CardClickListener with this holder and the item.
 */
package app.explore.ui

import android.graphics.Color
import app.explore2.ExploreSectionDataModel
import com.app.velvilix.databinding.ItemExploreForYouFullCardBinding
import app.ui3.setGone
import app.ui3.setVisible

class ChannelCardViewHolder(
    val binding: ItemExploreForYouFullCardBinding,
    val listener: (ExploreSectionDataModel) -> Unit
) : ImageViewHolder<ExploreSectionDataModel>(binding.root) {

    override fun bindItem(item: ExploreSectionDataModel) {
        val title = binding.title

        loadImage(item.imageUrl, binding.image)

        // Configure visibility
        val isItemIdEmpty = item.hasId()

        binding.run {
            // When hasId() is true, the placeholder and the tag card are hidden whether or not a
            // tag exists.
            if (isItemIdEmpty) {
                placeholder.setGone()
                cardText.card.setGone()
                title.text = item.title
            } else {

                title.text = item.title
                item.tag?.let { tag ->
                    cardText.card.setVisible()
                    cardText.label.text = tag.title
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string, so bad tag colours fail the bind.
                    cardText.card.setCardBackgroundColor(Color.parseColor(tag.bgColor))
                    cardText.label.setTextColor(Color.parseColor(tag.textColor))
                } ?: run {
                    cardText.card.setGone()
                }

            }
        }


        // Set up click listener
        binding.clickTarget.setOnClickListener(
            CardClickListener(
                this,
                item
            )
        )

    }
}
