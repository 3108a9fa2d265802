/*
 * Builds the NavDirections for action_to_stickersMarket, which carries no arguments; the private
 * constructor leaves only the companion factory.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.app.velvilix.R

class StickerMarketDetailsDirections private constructor() {
    companion object {
        fun actionMoveToStickersMarket(): NavDirections =
                ActionOnlyNavDirections(R.id.action_to_stickersMarket)
    }
}
