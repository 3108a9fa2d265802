/*
 * Builds argument-free navigation actions for this screen, each wrapping one destination id in
 * ActionOnlyNavDirections. The private constructor leaves the companion functions as the only way
 * to get them. The forward-list action uses the same id that openForwardListFragment navigates
 * with directly.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class FragmentMediaDetailsDirections private constructor() {
    companion object {
        fun actionFragmentMediaDetailsToNewForwardsListFragment(): NavDirections {
            return ActionOnlyNavDirections(
                R.id.action_fragmentMediaDetails_to_new_forwards_list_fragment
            )
        }

        fun moveToCreateNorneDex(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moveToCreateNorneDex
            )
        }

        fun moveToJoinNorneDex(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moveToJoinNorneDex
            )
        }

        fun moveToJoinLink(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_moveToJoinLink
            )
        }
    }
}
