/*
 * Orders section data items by ascending position, compared with compareValues.
 */
package app.explore

import app.explore2.ExploreSectionDataModel

class ItemNameComparator : Comparator<ExploreSectionDataModel> {
    override fun compare(p0: ExploreSectionDataModel, p1: ExploreSectionDataModel): Int {
        return compareValues(p0.position, p1.position)
    }
}
