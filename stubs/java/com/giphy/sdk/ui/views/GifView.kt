// Stand-in for the Giphy SDK's GifView (com.giphy.sdk.ui.views), which no registry serves: the view
// that shows one GIF. The SDK's own builds on Fresco's image view; this one is a plain ImageView.
package com.giphy.sdk.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class GifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ImageView(context, attrs, defStyleAttr)
