/*
 * Defines two string key constants for reaction lists and message reactions.
 */
package com.app.velvilix.conversation.main.ui.conversation.reaction.utils

object ReactionConstant {
    const val REACTIONS_LIST = "reaction_list"
    const val MESSAGE_REACTIONS = "message_reaction"

}
