package app.explore.ui

import android.view.View
import app.explore2.ExploreSectionModel

/** Click on a section's link text: opens the section's redirection, with the section title. */
class BannerLinkClickListener(
    private val item: ExploreSectionModel,
    private val holder: BannerViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The link is only shown when a redirection exists.
        val redirection = item.redirection ?: return
        holder.onTextClicked?.invoke(redirection, item.title)
    }
}
