/*
 * Orders contact items by name alone, passing each pair of names to the wrapped string comparator.
 */
package app.contacts2

import app.contactsync.ContactItem

class ContactNameComparator<T>(
    private val comparator: Comparator<in String>
) : Comparator<ContactItem> {

    override fun compare(firstContact: ContactItem, secondContact: ContactItem): Int {
        return comparator.compare(firstContact.name, secondContact.name)
    }
}
