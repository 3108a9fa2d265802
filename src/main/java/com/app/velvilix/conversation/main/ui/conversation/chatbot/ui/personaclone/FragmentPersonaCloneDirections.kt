/*
 * Builds navigation directions for the persona clone screen: each companion function returns an
 * argument-free action for the join link, chatbot or new forward list.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personaclone

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class FragmentPersonaCloneDirections private constructor() {
  companion object {
    public fun moveToJoinLink(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_joinLink)

    public fun moveToChatbotFromClone(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_chatbot)

    public fun moveToNewForwardListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_new_forward)
  }
}
