/*
 * Chat view contract: show a message text or an empty state.
 */
package app.chat2

import com.app.velvilix.base.AlertPresenter

interface ChatView : AlertPresenter {
    fun showMessage(message: String)
    fun showEmptyState()
}
