package app.search2

import app.contactsync.ContactItem
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

/** Run on the UI thread by [SearchContactsCollector]: the contacts a search found fill the results' contacts section. */
class SetContactsTask(private val result: ArrayList<Any>, private val fragment: SearchAllFragment) : Runnable {
    override fun run() {
        fragment.contactsAdapter.setItems(ArrayList(result.filterIsInstance<ContactItem>()))
    }
}
