/*
 * Casts the clicked object to ExploreSectionDataModel and passes it to the banner holder's
 * onItemClicked; a null callback drops the click.
 */
package app.explore.ui

import app.explore2.ExploreSectionDataModel

class ClickForwarder(private val holder: BannerViewHolder) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val item = p1 as ExploreSectionDataModel
        this.holder.onItemClicked?.invoke(item)
        return Unit
    }
}
