package app.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Shows and hides the soft keyboard for fragments, dialogs and input fields.
 */
object FeedbackPrompter {

    /**
     * Hides the keyboard of the fragment's window; a fragment without a view or activity is left alone.
     */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: fragment.activity?.currentFocus ?: return
        hideKeyboard(fragment, view)
    }

    @JvmStatic
    fun hideKeyboard(fragment: Fragment, view: View) {
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager? ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Focuses the view and asks for the keyboard on it.
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Brings the keyboard up on the field that waits for input.
     */
    @JvmStatic
    fun prompt(editText: EditText) {
        showKeyboard(editText)
    }

    /**
     * The fragment has handed on to another screen: its keyboard goes down.
     */
    @JvmStatic
    fun prompt(fragment: Fragment) {
        hideKeyboard(fragment)
    }

    @JvmStatic
    fun onFeedbackDismissed(fragment: Fragment) {
        hideKeyboard(fragment)
    }

    @JvmStatic
    fun onBackPressed(fragment: Fragment) {
        hideKeyboard(fragment)
    }
}

@JvmName("hideFragmentKeyboard")
fun Fragment.hideKeyboard() {
    FeedbackPrompter.hideKeyboard(this)
}

fun hideKeyboard(fragment: Fragment) {
    FeedbackPrompter.hideKeyboard(fragment)
}

fun View.showKeyboard() {
    FeedbackPrompter.showKeyboard(this)
}
