/*
 * Binds one trending item as a top-menu tile. The root clicks through
 * TrendingChannelClickListener, an optional tag label and an optional footer style the views, and
 * the image loads last. Each optional part is shown or hidden on every bind, so recycled rows drop
 * the previous item's state.
 */
package app.explore.ui

import android.content.res.ColorStateList
import android.graphics.Color
import app.explore2.ExploreSectionDataModel
import com.app.velvilix.databinding.ItemTopMenuBinding
import app.ui3.setGone
import app.ui3.setVisible

class TrendingChannelViewHolder(
    val binding: ItemTopMenuBinding,
    val onSectionItemClicked: ItemClickForwarder
) : ImageViewHolder<ExploreSectionDataModel>(binding.root) {

    override fun bindItem(item: ExploreSectionDataModel) {
        val tempItem = item

        rootView.setOnClickListener(
            TrendingChannelClickListener(
                this,
                item
            )
        )

        val tag = tempItem.tag

        binding.run {
            tag?.let {
                cardText.card.setVisible()
                val tagColor = Color.parseColor(it.bgColor)
                cardText.label.text = it.title
                cardText.card.setCardBackgroundColor(tagColor)
                // Color.parseColor throws IllegalArgumentException for a malformed colour string.
                cardText.label.setTextColor(Color.parseColor(it.textColor))
            } ?: run {
                cardText.card.setGone()
            }

            val footer = tempItem.footer

            // A null footer hides titleText; a non-null footer makes it visible again, so a
            // recycled row shows it.
            if (footer == null) {
                titleText.setGone()
            } else {
                titleText.setVisible()
                val footerColor = Color.parseColor(footer.bgColor)
                val footerTextColor = Color.parseColor(footer.textColor)
                titleText.text = footer.title
                titleText.setBackgroundColor(footerColor)
                titleText.setTextColor(footerTextColor)
                // The drawable tint follows the footer text colour, so any icon on titleText
                // matches the text.
                titleText.compoundDrawableTintList = ColorStateList.valueOf(footerTextColor)

            }

            // This runs after the footer branch, so titleText always shows the item title, and the
            // footer supplies only colours.
            titleText.text = tempItem.title
        }


        loadImage(tempItem.imageUrl, binding.image)

    }
}
