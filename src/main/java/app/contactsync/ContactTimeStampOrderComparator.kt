/*
 * Sorts contact items in ascending order by phone book update timestamp, the same way
 * ContactTimeStampComparator does.
 */
package app.contactsync


class ContactTimeStampOrderComparator : Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        // Equal timestamps return 0, so those items count as tied.
        return compareValues(o1.contactPhoneBookUpdateTimeStamp, o2.contactPhoneBookUpdateTimeStamp)
    }
}
