/*
 * Callback for row taps and long presses, given the adapter position and the row view.
 */
package com.app.velvilix.base

import android.view.View

interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)

    fun onItemLongClick(position: Int, view: View?)

}
