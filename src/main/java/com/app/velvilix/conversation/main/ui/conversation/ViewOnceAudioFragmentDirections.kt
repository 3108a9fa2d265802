/*
 * Offers three factories, each wrapping one navigation action id in an ActionOnlyNavDirections
 * with no arguments.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import com.app.velvilix.R

class ViewOnceAudioFragmentDirections private constructor() {
    companion object {
        /**
         * The NorneDex factories use the move_to_create_conf_link and move_to_join_conf_link
         * action ids.
         */
        fun moveToCreateNorneDex(): NavDirections = ActionOnlyNavDirections(R.id.move_to_create_conf_link)

        fun moveToJoinNorneDex(): NavDirections = ActionOnlyNavDirections(R.id.move_to_join_conf_link)

        fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.move_to_join_link)
    }
}
