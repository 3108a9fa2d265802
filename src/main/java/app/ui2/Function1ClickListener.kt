/*
 * Adapts a (View) -> Unit function to View.OnClickListener by forwarding the clicked view.
 */
package app.ui2

import android.view.View

internal class Function1ClickListener(
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        callback(v)
    }
}
