package com.app.velvilix.conversation.main.ui.conversation

import android.os.Bundle
import app.navigation2.X_2
import app.navigation2.a_2

class NewConversationFragmentDirections private constructor() {
    /**
     * Carries the gallery arguments; only conversationName is required, the flags default to
     * false.
     */
    data class ActionMoveToCustomGallery(
        val conversationName: String, val isSchedulingMessage: Boolean = false,
        val isReplyingAction: Boolean = false, val isBot: Boolean = false,
        val isChannel: Boolean = false
    ) : X_2 {
        override val actionId = R.id.actionMoveToCustomGallery
        /**
         * Builds a new Bundle on each access, so changes to a returned Bundle are not kept.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // These keys must match the argument names the destination reads; renaming one
                // here alone leaves the destination with its default.
                result.putString("conversationName", this.conversationName)
                result.putBoolean("isSchedulingMessage", this.isSchedulingMessage)
                result.putBoolean("isReplyingAction", this.isReplyingAction)
                result.putBoolean("isBot", this.isBot)
                result.putBoolean("isChannel", this.isChannel)
                return result
            }
    }
    /**
     * The contacts are passed as a single string under the "contacts" key.
     */
    data class ActionMoveToViewContactCardsFragment(val contacts: String) :
        X_2 {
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
         * Defaults mirror the data class, so callers may omit any flag and get false.
         */
        fun actionMoveToCustomGallery(
            conversationName: String, isSchedulingMessage: Boolean = false,
            isReplyingAction: Boolean = false, isBot: Boolean = false, isChannel: Boolean = false
        ): X_2 = ActionMoveToCustomGallery(
            conversationName, isSchedulingMessage,
            isReplyingAction, isBot, isChannel
        )
        /**
         * Destinations reached through a_2 take only an action id and pass no arguments.
         */
        fun actionFragmentConversationToDisappearMessageFragment(): X_2 =
            a_2(R.id.actionFragmentConversation_to_disappearMessageFragment)
        fun actionFragmentConversationToReactionDetailsFragment(): X_2 =
            a_2(R.id.actionFragmentConversation_to_reactionDetailsFragment)
        fun actionFragmentConversationToGroupInfoFragment(): X_2 =
            a_2(R.id.actionFragmentConversation_to_groupInfoFragment)
        fun actionFragmentConversationToFragmentMediaDetails(): X_2 =
            a_2(R.id.actionFragmentConversation_to_fragmentMediaDetails)
        fun moveToNewForwardListFragment(): X_2 =
            a_2(R.id.moveToNewForwardListFragment)
        fun actionFragmentConversationToSendContactsListFragment(): X_2 =
            a_2(R.id.actionFragmentConversation_to_sendContactsListFragment)
        fun moveToJoinLink(): X_2 = a_2(
            R.id.moveToJoinLink)
        fun actionFragmentConversationToBroadcastInfoFragment(): X_2 =
            a_2(R.id.actionFragmentConversation_to_broadcastInfoFragment)
        fun moveToMessageInfo(): X_2 =
            a_2(R.id.moveToMessageInfo)
        fun actionMoveToScheduledMessages(): X_2 =
            a_2(R.id.actionMoveToScheduledMessages)
        fun moveToCreateNorneDex(): X_2 =
            a_2(R.id.moveToCreateNorneDex)
        fun actionMoveToStarredMessage(): X_2 =
            a_2(R.id.actionMoveToStarredMessage)
        /**
         * The only factory besides the gallery one that passes arguments.
         */
        fun actionMoveToViewContactCardsFragment(contacts: String): X_2 =
            ActionMoveToViewContactCardsFragment(contacts)
        fun actionMoveToFragmentConversationChannel(): X_2 =
            a_2(R.id.actionMoveToFragmentConversationChannel)
        fun actionMoveToViewOnceAudio(): X_2 =
            a_2(R.id.actionMoveToViewOnceAudio)
        fun moveToJoinNorneDex(): X_2 =
            a_2(R.id.moveToJoinNorneDex)
    }
}
