/*
 * Lists the callbacks a members screen implements to show a loaded list or report a failure,
 * alongside alerts.
 */
package app.ui.handlers2

import com.app.velvilix.base.AlertPresenter

interface MembersView : AlertPresenter {
    fun showMembers(members: java.util.ArrayList<*>)
    fun onMembersFailed()
}
