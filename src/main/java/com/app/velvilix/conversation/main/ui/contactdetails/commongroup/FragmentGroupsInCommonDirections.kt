/*
 * Provides argument-free navigation actions for this screen. Each companion function wraps one
 * fixed navigation-graph destination ID in an ActionOnlyNavDirections. The private constructor
 * stops instances from being created, so callers use only the companion functions.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.commongroup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class FragmentGroupsInCommonDirections private constructor() {

    companion object {
        fun moveToCreateNorneDex(): NavDirections {
            return ActionOnlyNavDirections(R.id.nav_graph_create_norneDex)
        }

        fun moveToJoinNorneDex(): NavDirections {
            return ActionOnlyNavDirections(R.id.nav_graph_join_conf)
        }

        fun moveToJoinLink(): NavDirections {
            return ActionOnlyNavDirections(R.id.nav_graph_joinLink)
        }
    }
}
