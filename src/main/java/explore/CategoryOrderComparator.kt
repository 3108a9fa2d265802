/*
 * Sorts explore sections by ascending order value, so lower order values come first.
 */
package explore

import app.explore2.ExploreSectionModel

class CategoryOrderComparator : Comparator<ExploreSectionModel> {
    override fun compare(first: ExploreSectionModel, second: ExploreSectionModel): Int {
        return compareValues(first.order, second.order)

    }
}
