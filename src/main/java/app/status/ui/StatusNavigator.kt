package app.status.ui

import com.app.velvilix.base.AlertPresenter

interface StatusNavigator : AlertPresenter {
    /**
     * Receives the status (bio) value from the server response.
     */
    fun onStatusUpdated(status: String)
}
