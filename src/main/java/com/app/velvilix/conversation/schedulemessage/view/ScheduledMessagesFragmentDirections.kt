/*
 * Builds the navigation actions that leave the scheduled-messages screen. Two data classes pack
 * their arguments into a Bundle under fixed string keys. The companion's factory functions return
 * either those classes or ActionOnlyNavDirections for actions that take no arguments. The outer
 * class cannot be instantiated, so callers use only the companion.
 */
package com.app.velvilix.conversation.schedulemessage.view

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class ScheduledMessagesFragmentDirections private constructor() {
  data class ActionMoveToViewContactCardsFragment(
    val contacts: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_move_to_view_contact_cards_fragment

    /**
     * A new Bundle is built on every read, so edits to a returned Bundle are not kept. The
     * "contacts" key must match the argument name that the destination declares.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("contacts", this.contacts)
        return result
      }
  }

  data class ActionMoveToCustomGallery(
    val conversationName: String,
    val isSchedulingMessage: Boolean = false,
    val isReplyingAction: Boolean = false,
    val isBot: Boolean = false,
    val isChannel: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_move_to_custom_gallery

    /**
     * All four flags are always written, so the destination receives an explicit false rather than
     * a missing value when the caller keeps the defaults.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("conversationName", this.conversationName)
        result.putBoolean("isSchedulingMessage", this.isSchedulingMessage)
        result.putBoolean("isReplyingAction", this.isReplyingAction)
        result.putBoolean("isBot", this.isBot)
        result.putBoolean("isChannel", this.isChannel)
        return result
      }
  }

  /**
   * The defaults in actionMoveToCustomGallery mirror those of ActionMoveToCustomGallery, so
   * actionMoveToCustomGallery("x") yields a Bundle with all four flags false.
   */
  companion object {
    fun actionFragmentConversationToSendContactsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragment_conversation_to_sendContactsListFragment)

    fun actionMoveToViewContactCardsFragment(contacts: String): NavDirections =
        ActionMoveToViewContactCardsFragment(contacts)

    fun actionMoveToCustomGallery(
      conversationName: String,
      isSchedulingMessage: Boolean = false,
      isReplyingAction: Boolean = false,
      isBot: Boolean = false,
      isChannel: Boolean = false
    ): NavDirections = ActionMoveToCustomGallery(conversationName, isSchedulingMessage,
        isReplyingAction, isBot, isChannel)

    fun moveToCreateNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_createNorneDex)

    fun moveToJoinNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_joinNorneDex)

    fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.move_to_joinLink)
  }
}
