/*
 * Builds argument-free navigation actions for the forward-list and join-link destinations; the
 * private constructor leaves the companion functions as the only way to get them.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.comeraai

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class FragmentVelvilixChatBotDirections private constructor() {

    companion object {

        @CheckResult
        fun moveToNewForwardListFragment(
        ): NavDirections = ActionOnlyNavDirections(R.id.action_newConversationPrefixFragment_to_newForwardListFragment)

        @CheckResult
        fun moveToJoinLink(
        ): NavDirections = ActionOnlyNavDirections(R.id.action_conversationPrefixFragment_to_joinLink)
    }
}
