/*
 * Extensions setting a view's visibility; gone frees its layout space, invisible keeps it.
 */
package app.ui3

import android.view.View

    fun View.setGone() {
        this.visibility = View.GONE
    }

    fun View.setInvisible() {
        this.visibility = View.INVISIBLE
    }

    fun View.setVisible() {
        this.visibility = View.VISIBLE
    }
