package app.util4

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView

/**
 * Disables the view and fades it to half opacity; enableView undoes both.
 */
fun disableView(view: View) {
    view.apply {
        isEnabled = false
        alpha = 0.5f
    }

}

/**
 * GONE takes up no layout space, while INVISIBLE keeps it.
 */
fun View.hideView() {
    visibility = View.GONE
}

/**
 * Call form of [View.hideView] for a view that may be absent; a null view is left alone.
 */
@JvmName("hideViewOrNull")
fun hideView(view: View?) {
    view?.hideView()
}

/**
 * Call form of [View.showView] for a view that may be absent; a null view is left alone.
 */
@JvmName("showViewOrNull")
fun showView(view: View?) {
    view?.showView()
}

fun View.invisibleView() {
    visibility = View.INVISIBLE
}

fun enableView(view: View) {
    view.apply {
        isEnabled = true
        alpha = 1.0f
    }
}

fun View.showView() {
    visibility = View.VISIBLE
}

fun EditText.bindCancelOnFocus(cancelView: View) {
    setOnFocusChangeListener(OnFocusCancelListener(cancelView))
}

fun SearchView.bindCancelOnQueryFocus(cancelContainer: View) {
    setOnQueryTextFocusChangeListener(OnQueryFocusCancelListener(cancelContainer))
}
