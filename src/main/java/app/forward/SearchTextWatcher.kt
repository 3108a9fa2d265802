/*
 * Text watcher for the forward list search field that refilters contacts on each change and shows
 * the clear button only while text is present.
 */
package app.forward

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.ui.binding.ForwardListBinding
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment

class SearchTextWatcher(
    private val fragment: NewForwardListFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) { /* unused */ }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* unused */ }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // An empty contacts list is first refilled from the adapter's items, so filtering has a
        // source to search.
        if (fragment.contactListAdapter.contacts.isEmpty()) {
            fragment.contactListAdapter.setContacts(fragment.contactListAdapter.getItems())
        }

        fragment.filterContacts(s.toString())

        val binding = fragment.viewDataBinding as ForwardListBinding
        binding.searchBar.clearButton.visibility =
            if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}
