/*
 * Offers a single factory that returns an argument-free NavDirections for the move_to_join_link
 * action.
 */
package com.app.velvilix.conversation.main.ui.conversation

import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections
import com.app.velvilix.R

class ReportContactDialogFragmentDirections private constructor() {
    companion object {
        fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.move_to_join_link)
    }
}
