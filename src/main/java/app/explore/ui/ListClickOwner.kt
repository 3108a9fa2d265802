package app.explore.ui

import app.explore2.ExploreSectionDataModel

/** A holder that takes the clicks of the items of its inner list. */
interface ListClickOwner {
    fun onItemClicked(item: ExploreSectionDataModel)
}
