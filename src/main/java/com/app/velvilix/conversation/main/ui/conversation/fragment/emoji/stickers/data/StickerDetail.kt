package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A sticker shown in the detail sheet: its url, the local file once stored, its names, whether the
 * user keeps it as a favourite, and the pack data saving it needs.
 */
@Parcelize
data class StickerDetail(
    var url: String,
    var iconStorage: String = "",
    val packName: String? = "",
    val stickerName: String? = "",
    var isFavorite: Boolean = false,
    val data: ExtraStickerData? = null
) : Parcelable
