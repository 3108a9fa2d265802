package app.ui.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.velvilix.util.views.AutoHideTextView

/**
 * Hides the view while its own text is empty
 *
 * @param view View
 */
class AutoHideTextWatcher(
    private val view: AutoHideTextView
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(
        sequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // do nothing
    }

    override fun afterTextChanged(editable: Editable?) {

        // Reads the view's own text, not the edited text, so visibility follows whatever the view
        // shows; null text counts as empty.
        view.visibility = if ((view.text?.length ?: 0) > 0) View.VISIBLE
        else View.GONE
    }
}
