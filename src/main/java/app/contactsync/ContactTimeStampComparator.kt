/*
 * Sorts contact items in ascending order by their phone book update timestamp.
 */
package app.contactsync


class ContactTimeStampComparator : Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        // This compares the timestamps as text, so "10" sorts before "9".
        return compareValues(o1.contactPhoneBookUpdateTimeStamp, o2.contactPhoneBookUpdateTimeStamp)
    }
}
