/*
 * Alert-presenting navigator that is also told when a conversation's picture updates.
 */
package app.creategroup

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.entities.Conversation

interface GroupNavigator : AlertPresenter {
     fun onPictureUpdated(conversation: Conversation)
}
