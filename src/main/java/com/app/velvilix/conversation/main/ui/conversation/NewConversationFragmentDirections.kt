/*
 * Builds the navigation actions that lead away from the conversation screen, for use with the
 * Navigation component. Most actions carry no arguments and just wrap their destination id in
 * ActionOnlyNavDirections. The gallery and contact-card actions are data classes that pack their
 * properties into a Bundle each time their arguments are read. The constructor is private, so
 * callers obtain every action through the companion's factory functions.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.os.Bundle
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import com.app.velvilix.R

class NewConversationFragmentDirections private constructor() {
    /**
     * Gallery action whose four flags default to false, so callers pass only the ones that apply;
     * as a data class, two instances with equal values compare equal.
     */
    data class ActionMoveToCustomGallery(
        val conversationName: String, val isSchedulingMessage: Boolean = false,
        val isReplyingAction: Boolean = false, val isBot: Boolean = false,
        val isChannel: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.actionMoveToCustomGallery
        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not alter what
         * later reads return.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The string keys are the names under which the receiving screen finds each value;
                // for example, actionMoveToCustomGallery("Chat") yields conversationName "Chat"
                // with all four flags false.
                result.putString("conversationName", this.conversationName)
                result.putBoolean("isSchedulingMessage", this.isSchedulingMessage)
                result.putBoolean("isReplyingAction", this.isReplyingAction)
                result.putBoolean("isBot", this.isBot)
                result.putBoolean("isChannel", this.isChannel)
                return result
            }
    }
    /**
     * Contact-card action that carries the contacts as a single string under the key "contacts".
     */
    data class ActionMoveToViewContactCardsFragment(val contacts: String) :
        NavDirections {
        override val actionId = R.id.actionMoveToViewContactCardsFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("contacts", this.contacts)
                return result
            }
    }
    companion object {
        /**
         * Returns the data class typed as NavDirections and forwards the same defaults.
         */
        fun actionMoveToCustomGallery(
            conversationName: String, isSchedulingMessage: Boolean = false,
            isReplyingAction: Boolean = false, isBot: Boolean = false, isChannel: Boolean = false
        ): NavDirections = ActionMoveToCustomGallery(
            conversationName, isSchedulingMessage,
            isReplyingAction, isBot, isChannel
        )
        /**
         * Each argument-free action below differs from the others only in its resource id.
         */
        fun actionFragmentConversationToDisappearMessageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentConversation_to_disappearMessageFragment)
        fun actionFragmentConversationToReactionDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentConversation_to_reactionDetailsFragment)
        fun actionFragmentConversationToGroupInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentConversation_to_groupInfoFragment)
        fun actionFragmentConversationToFragmentMediaDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentConversation_to_fragmentMediaDetails)
        fun moveToNewForwardListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToNewForwardListFragment)
        fun actionFragmentConversationToSendContactsListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentConversation_to_sendContactsListFragment)
        fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(
            R.id.moveToJoinLink)
        fun actionFragmentConversationToBroadcastInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.actionFragmentConversation_to_broadcastInfoFragment)
        fun moveToMessageInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToMessageInfo)
        fun actionMoveToScheduledMessages(): NavDirections =
            ActionOnlyNavDirections(R.id.actionMoveToScheduledMessages)
        fun moveToCreateNorneDex(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToCreateNorneDex)
        fun actionMoveToStarredMessage(): NavDirections =
            ActionOnlyNavDirections(R.id.actionMoveToStarredMessage)
        /**
         * Apart from the gallery factory, this is the only factory that takes an argument.
         */
        fun actionMoveToViewContactCardsFragment(contacts: String): NavDirections =
            ActionMoveToViewContactCardsFragment(contacts)
        fun actionMoveToFragmentConversationChannel(): NavDirections =
            ActionOnlyNavDirections(R.id.actionMoveToFragmentConversationChannel)
        fun actionMoveToViewOnceAudio(): NavDirections =
            ActionOnlyNavDirections(R.id.actionMoveToViewOnceAudio)
        fun moveToJoinNorneDex(): NavDirections =
            ActionOnlyNavDirections(R.id.moveToJoinNorneDex)
    }
}
