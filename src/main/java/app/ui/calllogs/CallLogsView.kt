/*
 * View contract for the call logs handler: alert presentation plus unread-count change notices.
 */
package app.ui.calllogs

import com.app.velvilix.base.AlertPresenter

interface CallLogsView : AlertPresenter {

    fun onUnreadCountChanged(count: Int)
}
