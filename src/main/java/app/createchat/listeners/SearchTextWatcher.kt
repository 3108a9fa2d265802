/*
 * Text watcher that filters the fragment's contact list on every change of the search text and
 * shows the clear button only while the text is non-empty.
 */
package app.createchat.listeners

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.velvilix.databinding.FragmentCreateChatItemBinding
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment

/**
 * Contact Search Text Watcher
 */
class SearchTextWatcher(private val fragment: CreateChatItemFragment) : TextWatcher {

    /**
     * Only onTextChanged does work; the before and after hooks are left empty.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        fragment.apply {
            filterContacts(p0)
            if (p0 == null || p0.isEmpty()) (viewDataBinding as FragmentCreateChatItemBinding).searchBar.clearButton.visibility =
                View.GONE
            else (viewDataBinding as FragmentCreateChatItemBinding).searchBar.clearButton.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(p0: Editable?) {}
}
