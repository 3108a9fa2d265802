/*
 * Watches the add-member search field. Each text change refills the adapter's contacts from items
 * if it is empty, applies the text as the search query, and shows the clear button only while
 * there is text.
 */
package app.ui.handlers2

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.FragmentAddMemberToGroupBinding
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment

class SearchTextWatcher(val fragment: AddMemberToGroupFragment) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        val a = fragment
        val adapter2 = a.contactListAdapter
        // An empty contacts list is refilled from items before the query is applied, so the search
        // runs against a populated list.
        if (adapter2.contacts.isEmpty()) {
            val adapter3 = a.contactListAdapter
            adapter3.setContacts(adapter3.items)
        }
        a.setSearchQuery(charSequence.toString())
        // 0 and 8 are View.VISIBLE and View.GONE, so null or empty text hides the clear button.
        val visibility = if (charSequence != null && charSequence.length != 0) 0 else 8
        (a.getViewDataBinding() as FragmentAddMemberToGroupBinding).searchBar.clearButton.setVisibility(visibility)
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
