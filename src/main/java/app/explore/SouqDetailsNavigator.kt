/*
 * Receives section lists from the presenter: as a whole list, as a paged list with its pagination,
 * or appended to a paged list; alerts come through AlertPresenter.
 */
package app.explore

import app.explore2.ExplorePaginationModel
import app.explore2.ExploreSectionModel
import com.app.velvilix.base.AlertPresenter

interface SouqDetailsNavigator : AlertPresenter {
    fun showItems(items: ArrayList<ExploreSectionModel>)
    fun showPagedItems(items: ArrayList<ExploreSectionModel>, pagination: ExplorePaginationModel)
    fun appendPagedItems(items: ArrayList<ExploreSectionModel>, pagination: ExplorePaginationModel)
}
