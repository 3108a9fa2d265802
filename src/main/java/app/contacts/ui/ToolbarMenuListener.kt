package app.contacts.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment

/**
 * The contacts tab's toolbar menu: refresh loads the contact list again. Every click counts as
 * handled.
 */
class ToolbarMenuListener(
    private val fragment: ContactsFragment
) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_refresh) {
            fragment.loadContacts()
        }
        return true
    }
}
