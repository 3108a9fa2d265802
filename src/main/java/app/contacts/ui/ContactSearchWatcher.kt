/*
 * Turns each edit of the contacts search field into a live filter. The watcher stores the text on
 * the fragment and passes it to the recycler view's item decorator and to the adapter's filter.
 * The search bar's clear button is shown only while the text is non-empty. beforeTextChanged and
 * afterTextChanged do nothing.
 */
package app.contacts.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.velvilix.databinding.FragmentContactsBinding
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment

class ContactSearchWatcher(
    private val fragment: ContactsFragment
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable?) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

        fragment.searchQuery = sequence.toString()

        val recyclerView = fragment.getRecyclerView()

        recyclerView?.updateItemDecorator(fragment.searchQuery)

        fragment.adapter?.let {
            it.filter.filter(fragment.searchQuery)
        }

        (fragment.viewDataBinding as FragmentContactsBinding?)?.searchBar?.clearButton?.visibility =
            if (sequence.isNullOrEmpty()){
                View.GONE
            } else {
                View.VISIBLE
                }
    }
}
