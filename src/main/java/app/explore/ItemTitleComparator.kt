/*
 * Sorts section data items ascending by position; PagedItemsCallback applies it inside each
 * section.
 */
package app.explore

import app.explore2.ExploreSectionDataModel

class ItemTitleComparator : Comparator<ExploreSectionDataModel> {
    override fun compare(p0: ExploreSectionDataModel, p1: ExploreSectionDataModel): Int {
        return compareValues(p0.position, p1.position)
    }
}
