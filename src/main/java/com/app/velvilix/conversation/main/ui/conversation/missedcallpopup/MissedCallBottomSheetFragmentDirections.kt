/*
 * Builds navigation directions for three actions without arguments, each wrapping its action id in
 * ActionOnlyNavDirections. The private constructor leaves the companion functions as the only way
 * to get them.
 */
package com.app.velvilix.conversation.main.ui.conversation.missedcallpopup

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class MissedCallBottomSheetFragmentDirections private constructor() {
	companion object {
		fun moveToCreateNorneDex() : NavDirections {
			return ActionOnlyNavDirections(R.id.moveToCreateNorneDex)
		}

		fun moveToJoinNorneDex() : NavDirections {
			return ActionOnlyNavDirections(R.id.moveToJoinNorneDex)
		}

		fun moveToJoinLink() : NavDirections {
			return ActionOnlyNavDirections(R.id.moveToJoinLink)
		}
	}
}
