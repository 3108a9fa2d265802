/*
 * Live search input handler: each text change updates the query and toggles the clear button. The
 * before and after hooks are empty.
 */
package app.ui.calllogs

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment
import app.ui.binding.CallLogsBinding

class SearchTextWatcher(
    private val fragment: CallLogsFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Runs on every change, deletions included; if getInstance() returns null, the query is
        // left untouched.
        fragment.getInstance()?.setSearchQuery(s.toString())
        val binding = fragment.viewDataBinding as CallLogsBinding?
        if (binding != null) {
            // Empty or null text hides the clear button (GONE, taking no space); any text shows
            // it.
            binding.searchBar.clearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
