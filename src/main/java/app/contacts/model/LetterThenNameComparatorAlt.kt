/*
 * Compares contacts with the letter comparator first. Only when that reports a tie does it compare
 * the names with the string comparator.
 */
package app.contacts.model

import app.contactsync.ContactItem

class LetterThenNameComparatorAlt<T>(private val letterComparator: Comparator<ContactItem>, private val nameComparator: Comparator<String>) : Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        val letterComparison = letterComparator.compare(o1, o2)
        return if (letterComparison != 0) letterComparison else nameComparator.compare(o1.name, o2.name)
    }
}
