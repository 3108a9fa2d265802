// Stand-in for the Giphy SDK's GPHMediaView (com.giphy.sdk.ui.views), which no registry serves: a
// GifView for one media item of the picker.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet

open class GPHMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GifView(context, attrs, defStyleAttr)
