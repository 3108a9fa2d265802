package app.util4

import android.view.View

/**
 * Shows the cancel container while the search query field has focus and hides it when focus leaves.
 */
class OnQueryFocusCancelListener(private val cancelContainer: View) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) cancelContainer.showView() else cancelContainer.hideView()
    }
}
