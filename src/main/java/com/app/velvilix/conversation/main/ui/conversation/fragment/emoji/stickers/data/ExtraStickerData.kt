package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The pack a sticker belongs to and whether it is animated.
 */
@Parcelize
data class ExtraStickerData(
    val packId: String,
    var isAnimated: Boolean = false,
    val stickerName: String? = ""
) : Parcelable
