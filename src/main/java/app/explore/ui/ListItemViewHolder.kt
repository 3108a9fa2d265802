/*
 * Binds one explore item as a list row. The whole row clicks through ListItemClickListener with
 * kind 0, the banner image loads through loadImage, and a tag label is shown or hidden.
 */
package app.explore.ui

import android.graphics.Color
import app.explore2.ExploreSectionDataModel
import com.app.velvilix.databinding.MediaListItemBinding
import app.ui3.setGone
import app.ui3.setVisible

class ListItemViewHolder(
    val binding: MediaListItemBinding,
    val onSectionItemClicked: ClickForwarder
) : ImageViewHolder<ExploreSectionDataModel>(binding.root) {

    override fun bindItem(item: ExploreSectionDataModel) {

        rootView.setOnClickListener(
            ListItemClickListener(
                this,
                item,
                0
            )
        )

        loadImage(item.bannerImageUrl, binding.image)

        item.tag?.let { tag ->
            val textColor = Color.parseColor(tag.bgColor)

            binding.cardText.run {
                card.setVisible()
                label.text = tag.title
                card.setCardBackgroundColor(textColor)
                label.setTextColor(Color.parseColor(tag.textColor))
            }
        } ?: run {
            // Hiding the card when there is no tag stops a recycled row from keeping the previous
            // item's label.
            binding.cardText.card.setGone()
        }
    }
}
