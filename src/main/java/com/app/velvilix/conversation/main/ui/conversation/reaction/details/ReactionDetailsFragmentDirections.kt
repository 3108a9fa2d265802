package com.app.velvilix.conversation.main.ui.conversation.reaction.details

import com.app.velvilix.R
import app.navigation2.NavAction
import app.navigation2.NavDirections

/**
 * Not instantiable. Each factory returns a NavDirections for an action that starts at the reaction
 * details destination.
 */
class ReactionDetailsFragmentDirections private constructor() {
    companion object {
        fun moveToCreateNorneDex(): NavDirections = NavAction(R.id.action_messageReactionDetailFragment_to_createConferenceLinkFragment)

        fun moveToJoinNorneDex(): NavDirections = NavAction(R.id.action_messageReactionDetailFragment_to_join_conf_link_fragment)

        fun moveToJoinLink(): NavDirections = NavAction(R.id.action_messageReactionDetailFragment_to_join_link_fragment)
    }
}
