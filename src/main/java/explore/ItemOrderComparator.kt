/*
 * Sorts section items by ascending position, so lower positions come first.
 */
package explore

import app.explore2.ExploreSectionDataModel

class ItemOrderComparator : Comparator<ExploreSectionDataModel> {
    override fun compare(first: ExploreSectionDataModel, second: ExploreSectionDataModel): Int {
        return compareValues(first.position, second.position)

    }
}
