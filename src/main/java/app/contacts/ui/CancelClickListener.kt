package app.contacts.ui

import android.view.View
import app.keyboard.FeedbackPrompter
import com.app.velvilix.databinding.FragmentContactsBinding
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment

/**
 * The search bar's cancel label (shown while the field has focus) ends the search: the field is
 * emptied and loses focus, and the keyboard closes.
 */
class CancelClickListener(
    private val fragment: ContactsFragment,
    private val binding: FragmentContactsBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.clearSearch()
        val field = binding.searchBar.searchField
        field.clearFocus()
        FeedbackPrompter.hideKeyboard(fragment, field)
    }
}
