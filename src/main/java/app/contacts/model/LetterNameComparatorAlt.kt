/*
 * Orders contacts so that names with any non-letter character come first, because false sorts
 * before true. An empty name counts as all letters.
 */
package app.contacts.model

import app.contactsync.ContactItem

class LetterNameComparatorAlt<T> : Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        val firstIsLetter = o1.name.all { it.isLetter() }
        val secondIsLetter = o2.name.all { it.isLetter() }
        return compareValues(firstIsLetter, secondIsLetter)
    }
}
