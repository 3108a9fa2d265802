/*
 * Orders contact items by their name alone, handing each comparison to the supplied string
 * comparator.
 */
package app.contacts2

import app.contactsync.ContactItem

class ContactNameComparator2<T>(
    private val comparator: Comparator<String>
) : Comparator<ContactItem> {

    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        return comparator.compare(
            /* o1 = */ o1.name,
            /* o2 = */ o2.name
        )
    }

}
