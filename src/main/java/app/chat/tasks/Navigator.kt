/*
 * Screen callbacks for loading state and opening a conversation, plus alerts.
 */
package app.chat.tasks

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.xmpp.Jid

interface Navigator : AlertPresenter {

    fun showLoading()
    fun hideLoading()
    fun openConversation(destJid: Jid?)
}
