/*
 * Builds argument-free navigation directions, each factory wrapping one navigation action id in an
 * ActionOnlyNavDirections. The private constructor leaves the companion functions as the only way
 * to get them.
 */
package com.app.velvilix.conversation.main.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class ConversationsOverviewFragmentDirections private constructor() {
  companion object {
    fun moveToChatActivity(): NavDirections = ActionOnlyNavDirections(R.id.move_to_chat_activity)

    fun moveToObraTro(): NavDirections = ActionOnlyNavDirections(R.id.move_to_obraTro)

    fun moveToPhoneContacts(): NavDirections = ActionOnlyNavDirections(R.id.move_to_phoneContacts)

    fun moveToUserProfilePopup(): NavDirections =
        ActionOnlyNavDirections(R.id.move_to_userProfilePopup)

    fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.move_to_join_link)
  }
}
