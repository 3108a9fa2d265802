/*
 * Vertical LinearLayoutManager that lays out one display height of extra items beyond both ends of
 * the visible area, so off-screen neighbours are bound early.
 */
package com.velvilix.comerapdfviewer.pdfviewer.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtraSpaceLinearLayoutManager(private val context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Throws ClassCastException unless the context is an Activity.
        val activity = context as Activity
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Index 0 is extra space before the start and index 1 after the end; a 2000 px tall
        // display adds 2000 px to each.
        extraLayoutSpace[0] = size.y

        val disp = activity.windowManager.defaultDisplay
        val siz = Point()
        disp.getSize(siz)
        extraLayoutSpace[1] = siz.y
    }
}
