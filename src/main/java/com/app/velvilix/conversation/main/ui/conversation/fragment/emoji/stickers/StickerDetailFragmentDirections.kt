/*
 * Builds NavDirections for four navigation actions out of the sticker detail screen, none of which
 * takes arguments. Each passes only an R.id action id to ActionOnlyNavDirections, so the
 * navigation graph decides the target.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class StickerDetailFragmentDirections private constructor() {
  public companion object {
    public fun moveToJoinNorneDex(): NavDirections = ActionOnlyNavDirections(R.id.moveToJoinNorneDex)

    public fun moveToJoinLink(): NavDirections = ActionOnlyNavDirections(R.id.moveToJoinLink)

    public fun moveToCreateNorneDex(): NavDirections =
        ActionOnlyNavDirections(R.id.moveToCreateNorneDex)

    public fun actionMoveToStickersMarket(): NavDirections =
        ActionOnlyNavDirections(R.id.action_move_to_stickers_market)
  }
}
