/*
 * Navigation directions for the starred-messages screen: companion functions each return
 * NavDirections wrapping one action id, and one action also carries a contacts string argument.
 */
package com.app.velvilix.conversation.main.ui.starredmessage

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class StarredMessagesFragmentDirections private constructor() {
  data class ActionMoveToViewContactCardsFragment(
    public val contacts: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_move_to_viewContactCardsFragment

    /**
     * Builds a new Bundle on each read; the destination must read the same contacts key.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("contacts", this.contacts)
        return result
      }
  }

  public companion object {
    public fun actionToOpenFragmentConversation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_openFragmentConversation)

    public fun moveToCreateNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_create_conf_link)

    public fun moveToJoinNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_join_conf_link)

    public fun moveToMessageInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_message_info)

    public fun moveToNewForwardListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_newForwardListFragment)

    public fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.move_to_join_link)

    public fun actionMoveToViewOnceAudio(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moveToViewOnceAudio)

    /**
     * The only action here with an argument; the string is passed through unchanged.
     */
    public fun actionMoveToViewContactCardsFragment(contacts: String): NavDirections =
        ActionMoveToViewContactCardsFragment(contacts)
  }
}
