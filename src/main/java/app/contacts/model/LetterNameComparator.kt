package app.contacts.model

import app.contactsync.ContactItem

// Orders items by whether their name consists only of letters
class LetterNameComparator<T> : Comparator<ContactItem> {
    override fun compare(o1: ContactItem, o2: ContactItem): Int {
        val firstIsLetter = o1.name.all { it.isLetter() }  // all() returns true if all characters are letters
        val secondIsLetter = o2.name.all { it.isLetter() }  // all() returns true if all characters are letters
        return compareValues(firstIsLetter, secondIsLetter)
    }
}
