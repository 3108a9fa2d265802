/*
 * Builds navigation directions for the persona genie screen: each companion function returns an
 * argument-free action for persona clone, join link or the new forward list.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.personagenie

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class FragmentPersonaGenieDirections private constructor() {
  companion object {
    public fun moveToPersonaCloneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_persona_clone)

    public fun moveToJoinLink(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_joinLink)

    public fun moveToNewForwardListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_new_forward)
  }
}
