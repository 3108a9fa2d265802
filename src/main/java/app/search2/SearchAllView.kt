/*
 * Search-all screen contract: alert presenting plus a list refresh hook.
 */
package app.search2

import com.app.velvilix.base.AlertPresenter

interface SearchAllView : AlertPresenter {
    fun refreshList()
}
