package app.status.ui

import com.app.velvilix.base.AlertPresenter

interface StatusNavigator : AlertPresenter {
    /**
     * Receives the status value from the server response, which may be null.
     */
    fun onStatusUpdated(status: String?)
}
