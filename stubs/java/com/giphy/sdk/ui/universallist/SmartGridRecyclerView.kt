// Stand-in for the Giphy SDK's SmartGridRecyclerView (com.giphy.sdk.ui.universallist), which no registry
// serves: the picker's media grid and the tracking manager of the media it shows.
package com.giphy.sdk.ui.universallist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.tracking.GifTrackingManager

class SmartGridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    val gifTrackingManager = GifTrackingManager()
}
