package app.contacts2

import app.util4.ignoreStringCompanion
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import app.contactsync.ContactItem

/**
 * Reports the phone contact indexes (unless skipped or no callback is set)
 * and then loads the contact list for [account].
 */
class ContactsIndexLoader(
    private val onIndexesLoaded: ((Map<String, Int>) -> Unit)?,
    private val skipIndex: Boolean,
    private val account: ContactListKind,
    private val loader: ContactListLoader
) {

    /**
     * Indexes are read and reported before the contact page loads, and only when a callback is set
     * and skipIndex is false.
     */
    suspend fun load(): java.util.ArrayList<ContactItem> {
        if (onIndexesLoaded != null && !skipIndex) {
            val indexes: Map<String, Int> =
                PhoneContactsDataBaseManager.getContactsIndexes(account)
            onIndexesLoaded.invoke(indexes)
        }
        String.ignoreStringCompanion()
        // The result is cast to java.util.ArrayList, so any other list type returned here throws
        // ClassCastException.
        return loader.loadContactPage(
            kind = account,
            loadMore = skipIndex,
            query = ""
        ) as java.util.ArrayList<ContactItem>
    }
}
