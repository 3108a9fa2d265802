package com.app.velvilix.conversation.main.ui.conversation

import app.navigation2.X_2
import app.navigation2.a_2

class ReportContactDialogFragmentDirections private constructor() {
    companion object {
        /**
         * This wraps the move_to_join_link action id for the navigation controller.
         */
        fun moveToJoinLink(): X_2 = a_2(R.id.move_to_join_link)
    }
}
