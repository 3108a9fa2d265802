/*
 * Orders explore sections ascending by their order field; ItemsCallback sorts sections with it.
 */
package app.explore

import app.explore2.ExploreSectionModel

class SectionNameComparator : Comparator<ExploreSectionModel> {
    override fun compare(p0: ExploreSectionModel, p1: ExploreSectionModel): Int {
        return compareValues(p0.order, p1.order)
    }
}
