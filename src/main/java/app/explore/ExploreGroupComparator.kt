/*
 * Orders explore sections by ascending order. Both arguments are cast to ExploreSectionModel, so
 * any other type throws ClassCastException.
 */
package app.explore

import app.explore2.ExploreSectionModel

class ExploreGroupComparator<T> : java.util.Comparator<Any> {
    override fun compare(p1: Any, p2: Any): Int {
        val val1 = p1 as ExploreSectionModel
        val val2 = p2 as ExploreSectionModel
        return compareValues(val1.order, val2.order)
    }
}
