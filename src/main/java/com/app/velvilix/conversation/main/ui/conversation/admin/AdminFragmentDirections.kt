/*
 * Supplies argument-free NavDirections for the admin fragment's navigation actions. The private
 * constructor leaves the companion factories as the only entry point.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

/**
 * NavDirections for the admin fragment.
 */
class AdminFragmentDirections private constructor() {
    companion object {
        fun moveToNewForwardListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_adminFragment_to_newForwardListFragment)
        /**
         * This maps to the create-conference-link action id, and the join variant below maps to
         * the join-conference-link action.
         */
        fun moveToCreateNorneDex(): NavDirections =
            ActionOnlyNavDirections(R.id.action_adminFragment_to_createConferenceLinkFragment)
        fun moveToJoinNorneDex(): NavDirections =
            ActionOnlyNavDirections(R.id.action_adminFragment_to_joinConferenceLinkFragment)
        fun moveToJoinLink(): NavDirections =
            ActionOnlyNavDirections(R.id.action_adminFragment_to_joinLinkFragment)
    }
}
