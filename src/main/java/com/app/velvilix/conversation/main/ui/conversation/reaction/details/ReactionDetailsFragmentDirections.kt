/*
 * Provides the navigation actions that lead away from the reaction detail screen. The private
 * constructor means the directions are only reached through the companion object. Each action is
 * argument-free and is identified only by its action resource ID.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.details

import com.app.velvilix.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ReactionDetailsFragmentDirections private constructor() {
    companion object {
        fun moveToCreateNorneDex(): NavDirections = ActionOnlyNavDirections(R.id.action_messageReactionDetailFragment_to_createConferenceLinkFragment)

        fun moveToJoinNorneDex(): NavDirections = ActionOnlyNavDirections(R.id.action_messageReactionDetailFragment_to_join_conf_link_fragment)

        fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.action_messageReactionDetailFragment_to_join_link_fragment)
    }
}
