/*
 * Passes each edit of the search field to the fragment as its search query and keeps the clear
 * button in step with the text.
 */
package app.contacts.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import com.app.velvilix.databinding.FragmentIndependentContactsBinding as IndependentContactsBinding

class SearchTextWatcher(
    private val fragment: IndependentContactsFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // The clear button is hidden for null or empty text and shown otherwise; a null binding
        // skips the update.
        fragment.setSearchQuery(text.toString())
        (fragment.viewDataBinding as IndependentContactsBinding?)?.searchBar?.clearButton?.visibility =
            if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
