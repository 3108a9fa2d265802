/*
 * Builds the contact list, optionally placing recent conversations first. When loadLocal is set
 * and local conversations exist, they are appended to the caller's headerItems between a "recent"
 * header and a "group" header. Conversation items and VELVILIX_CONTACTS items are then appended to
 * the caller's contacts and sorted by name, ignoring case. Both lists passed in are changed in
 * place, and the result is one of them.
 */
package app.contacts2

import androidx.lifecycle.LifecycleCoroutineScope
import app.contactsync.ContactItem
import com.app.velvilix.R

class ContactsListBuilder(
    private val loadLocal: Boolean,
    private val repository: ContactListLoader,
    private val scope: LifecycleCoroutineScope,
    private val headerItems: ArrayList<ContactItem>,
    private val contacts: ArrayList<ContactItem>
) {
    suspend fun build(): ArrayList<ContactItem> {
        val localConversations = if (!loadLocal) {
            arrayListOf<ContactItem>()
        } else {
            repository.loadConversationListItems(scope)
        }

        if (localConversations.isNotEmpty()) {
            headerItems.add(
                repository.createHeaderItem(
                    repository.resourceHelper.getString(R.string.contacts_header_recent)
                )
            )
            headerItems.addAll(localConversations)
            headerItems.add(
                repository.createHeaderItem(
                    repository.resourceHelper.getString(R.string.contacts_header_group)
                )
            )
        }

        contacts.addAll(repository.loadConversationItems(scope))
        contacts.addAll(repository.loadContactItems(ContactListKind.VELVILIX_CONTACTS))

        contacts.sortWith(
            Comparator { leftContact, rightContact ->
                String.CASE_INSENSITIVE_ORDER
                    .compare(leftContact.name, rightContact.name)
            }
        )

        // With header rows present, the result is headerItems itself. Contacts whose jIdObject
        // already appears among the header rows are skipped when appending, so a conversation
        // listed under "recent" is not shown twice.
        val merged = if (headerItems.isEmpty()) {
            contacts
        } else {

            if (contacts.isNotEmpty()) {
                val existingJids = ArrayList(headerItems.map { it.jIdObject })
                headerItems.addAll(contacts.filterNot { existingJids.contains(it.jIdObject) })
            }

            headerItems
        }

        return merged
    }
}
