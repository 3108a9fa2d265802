// Stand-in for the Giphy SDK's GPHVideoPlayerView (com.giphy.sdk.ui.views), which no registry serves:
// the frame a clip's video player draws into.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class GPHVideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
