/*
 * Binds one explore section as a banner pager whose data items fill a MediaListAdapter. Item
 * clicks reach onItemClicked through ClickForwarder, and link clicks go to
 * BannerLinkClickListener. A fresh adapter is built on every bind, so a recycled holder keeps no
 * paging state from its previous section.
 */
package app.explore.ui

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import app.adapters.MediaListAdapter
import app.explore2.ExploreSectionDataModel
import app.explore2.ExploreSectionDataRedirectionModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.databinding.ItemScrollviewBinding
import com.app.velvilix.base.BindingViewHolder

class BannerViewHolder(
    val binding: ItemScrollviewBinding,
    val onItemClicked: ((ExploreSectionDataModel) -> Unit)?,
    val onTextClicked: ((ExploreSectionDataRedirectionModel, String) -> Unit)?
) :
    BindingViewHolder<ExploreSectionModel>(binding.root) {

    override fun bindItem(item: ExploreSectionModel) {

        binding.title.run {
            // Visibility follows redirection, not title, so a section with a title but no
            // redirection hides its title.
            isVisible = item.redirection != null
            text = item.title
        }
        binding.linkText.run {
            isVisible = item.redirection != null
            text = item.redirection?.title
            setOnClickListener(BannerLinkClickListener(item, this@BannerViewHolder))
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }


        val adapter = MediaListAdapter(ClickForwarder(this))
        // Items are set before setupAdapter, so the dots can report a count.
        adapter.setItems(item.data)
        binding.run {
            pager.run {
                setupAdapter(adapter, false)
                val tabsCount = this.binding.dots.tabCount
                // With one page or none, only prevButton shows; with two or more, only nextButton
                // shows.
                if (tabsCount <= 1) {
                    prevButton.isVisible = true
                    nextButton.isVisible = false
                } else {
                    prevButton.isVisible = false
                    nextButton.isVisible = true
                }
                // Fixed left-to-right, so page order does not flip under right-to-left locales.
                layoutDirection = View.LAYOUT_DIRECTION_LTR
                setInterval(item.interval)
                // A null interval skips this check; only an interval of exactly 0 pauses the pager
                // after setInterval.
                item.interval?.let {
                    if (it == 0L) pause()
                }

            }

        }
    }
}
