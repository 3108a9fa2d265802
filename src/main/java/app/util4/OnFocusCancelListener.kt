package app.util4

import android.view.View

/**
 * Shows the cancel view while the watched field has focus and hides it again when focus leaves.
 */
class OnFocusCancelListener(private val cancelView: View) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) cancelView.showView() else cancelView.hideView()
    }
}
