/*
 * Casts the clicked object to ExploreSectionDataModel and hands it to the owner's onItemClicked,
 * returning Unit.
 */
package app.explore.ui

import app.explore2.ExploreSectionDataModel

class ItemClickForwarder(private val owner: ListClickOwner) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        owner.onItemClicked(p1 as ExploreSectionDataModel)
        return Unit
    }
}
