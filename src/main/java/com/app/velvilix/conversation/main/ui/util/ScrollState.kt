package com.app.velvilix.conversation.main.ui.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A list's scroll position kept across recreation: the first visible item and its top offset in
 * pixels, as LinearLayoutManager.scrollToPositionWithOffset takes them back.
 */
@Parcelize
data class ScrollState(val position: Int, val offset: Int) : Parcelable
