/*
 * Orders explore section items by ascending position. Both arguments are cast to
 * ExploreSectionDataModel, so any other type throws ClassCastException.
 */
package app.explore

import app.explore2.ExploreSectionDataModel

class ExploreItemComparator<T> : java.util.Comparator<Any> {
    override fun compare(p1: Any, p2: Any): Int {
        val val1 = p1 as ExploreSectionDataModel
        val val2 = p2 as ExploreSectionDataModel
        return compareValues(val1.position, val2.position)
    }
}
