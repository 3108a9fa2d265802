/*
 * Builds the navigation action from the sticker market to its details screen and carries one
 * `StickersPack` under the bundle key "stickerPack". The bundle is built each time `arguments` is
 * read.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.stickermarket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velvilix.data.local.entity.stickers.StickersPack
import java.io.Serializable

class StickerMarketFragmentDirections private constructor() {
  public companion object {
    public fun actionStickerMarketToStickerMarketDetails(stickerPack: StickersPack):
        NavDirections = ActionStickerMarketToStickerMarketDetails(stickerPack)
  }

  public data class ActionStickerMarketToStickerMarketDetails(
    public val stickerPack: StickersPack,
  ) : NavDirections {
    /**
     * Navigation action ID looked up in the app's generated resources.
     */
    public override val actionId: Int =
        com.app.velvilix.R.id.action_stickerMarket_to_stickerMarketDetails

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is stored as a
        // Parcelable; a type implementing neither throws when `arguments` is read, not when the
        // action is created.
        if (Parcelable::class.java.isAssignableFrom(StickersPack::class.java)) {
          result.putParcelable("stickerPack", this.stickerPack as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StickersPack::class.java)) {
          result.putSerializable("stickerPack", this.stickerPack as Serializable)
        } else {
          throw UnsupportedOperationException(StickersPack::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
