package app.contacts.ui

import android.view.View
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment

/**
 * The search bar's clear button empties the search and shows the whole list again.
 */
class ClearButtonListener(
    private val fragment: ContactsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.clearSearch()
    }
}
