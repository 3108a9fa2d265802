package app.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/**
 * The root of the activity's own content (the first child of android.R.id.content), or null
 * before setContentView.
 */
fun rootViewOf(activity: Activity): View? =
    activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
