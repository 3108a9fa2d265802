package com.app.velvilix.conversation.main.ui.conversation

import app.navigation2.X_2
import app.navigation2.a_2

class ViewOnceAudioFragmentDirections private constructor() {
    companion object {
        /**
         * Each function wraps a single action id and takes no arguments.
         */
        fun moveToCreateNorneDex(): X_2 = a_2(R.id.move_to_create_conf_link)

        fun moveToJoinNorneDex(): X_2 = a_2(R.id.move_to_join_conf_link)

        fun moveToJoinLink(): X_2 = a_2(R.id.move_to_join_link)
    }
}
