/*
 * Sets a view's layout width and requests layout; the view needs existing layout params.
 */
package app.dots

import android.view.View

fun setViewWidth(width: Int, view: View) {
    view.layoutParams.width = width
    view.requestLayout()
}
