/*
 * Builds the navigation directions that the conversation screen passes to a NavController to open
 * other destinations. Each companion factory returns a NavDirections: most wrap only an action ID
 * in ActionOnlyNavDirections and send no arguments. The two nested data classes also pack their
 * fields into a Bundle under fixed string keys. The private constructor means callers use the
 * companion functions, or construct the nested classes directly.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

/**
 * The private constructor prevents instances, so this outer class only groups the nested classes
 * and the companion factories.
 */
class ChannelFragmentDirections private constructor() {
  /**
   * Only conversationName is required and the four flags default to false. Being a data class, two
   * instances with the same values compare equal.
   */
  data class ActionMoveToCustomGallery(
    public val conversationName: String,
    public val isSchedulingMessage: Boolean = false,
    public val `isReplyingAction`: Boolean = false,
    public val isBot: Boolean = false,
    public val isChannel: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_move_toCustomGallery

    /**
     * The getter builds a new Bundle on every read, so changing a returned bundle does not affect
     * this object or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These keys are plain strings and must match the argument names the destination reads.
        // For example, ActionMoveToCustomGallery("Team") yields conversationName "Team" with all
        // four booleans false.
        result.putString("conversationName", this.conversationName)
        result.putBoolean("isSchedulingMessage", this.isSchedulingMessage)
        result.putBoolean("isReplyingAction", this.isReplyingAction)
        result.putBoolean("isBot", this.isBot)
        result.putBoolean("isChannel", this.isChannel)
        return result
      }
  }

  /**
   * The contacts value is sent as one String under the key "contacts", with no parsing here.
   */
  data class ActionMoveToViewContactCardsFragment(
    public val contacts: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_moveTo_viewContactCardsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("contacts", this.contacts)
        return result
      }
  }

  public companion object {
    /**
     * Action-only directions carry an empty argument set, so these destinations get no data from
     * this screen through navigation.
     */
    public fun actionFragmentConversationToReactionDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConversation_to_reactionDetailsFragment)

    public fun actionFragmentConversationToDisappearMessageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConversation_to_disappearMessageFragment)

    public fun actionMoveToScheduledMessages(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moveToScheduledMessages)

    public fun actionFragmentConversationToChannelInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConversation_to_ChannelInfoFragment)

    public fun actionFragmentConversationToBroadcastInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConversation_to_BroadcastInfoFragment)

    public fun actionMoveToFragmentConversation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_MoveTo_FragmentConversation)

    /**
     * The parameter defaults match the data class, so actionMoveToCustomGallery(name) and
     * ActionMoveToCustomGallery(name) produce equal directions.
     */
    public fun actionMoveToCustomGallery(
      conversationName: String,
      isSchedulingMessage: Boolean = false,
      `isReplyingAction`: Boolean = false,
      isBot: Boolean = false,
      isChannel: Boolean = false
    ): NavDirections = ActionMoveToCustomGallery(conversationName, isSchedulingMessage,
        isReplyingAction, isBot, isChannel)

    public fun actionMoveToViewContactCardsFragment(contacts: String): NavDirections =
        ActionMoveToViewContactCardsFragment(contacts)

    public fun actionFragmentConversationToFragmentMediaDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConversation_to_fragment_media_details)

    public fun actionMoveToStarredMessage(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moveTo_starredMessage)

    /**
     * The move_to IDs are wrapped exactly like the action_ ones; only the resource name pattern
     * differs.
     */
    public fun moveToCreateNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_createNorneDex)

    public fun moveToJoinNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_joinNorneDex)

    public fun moveToJoinLink(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_joinLink)

    public fun moveToMessageInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_message_info)

    public fun actionFragmentConversationToSendContactsListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentConversation_to_sendContactsListFragment)

    public fun moveToNewForwardListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_newForwardListFragment)
  }
}
