/*
 * Turns contacts of one kind into a list with a header row before each initial-letter section.
 * Only ordinary contact types are kept, in the order the repository returns them; no sorting
 * happens here. Names starting with a non-alphabetic character go under "#". The first row
 * position of each section key goes into an ordered map, which goes to onSectionIndex if it is not
 * empty.
 */
package app.contacts2

import app.contacts.model.ContactItemType
import app.contactsync.ContactItem
import java.util.Locale
import app.util4.hasNonAlphaChars
import app.util4.ignoreStringCompanion

class SectionedContactsBuilder(
    private val repository: ContactListLoader,
    private val contactType: ContactListKind,
    private val onSectionIndex: (HashMap<String, Int>) -> Unit,
    private val offsetHeaders: Boolean
) {
    suspend fun build(): ArrayList<ContactItem> {
        val contacts = repository.loadContactItems(contactType)
        val sectionedContacts = ArrayList<ContactItem>()
        val sectionedIndex = LinkedHashMap<String, Int>()
        String.ignoreStringCompanion()

        // Header rows and any other item types coming from the repository are dropped.
        val filteredContacts = contacts.filter {
            it.contactType == ContactItemType.NON_VELVILIX_CONTACT.ordinal ||
                it.contactType == ContactItemType.VELVILIX_CONTACT.ordinal ||
                it.contactType == ContactItemType.VELVILIX_CONTACT_WITHOUT_CALL.ordinal
        }

        var currentSection = ""
        var sectionPosition = 0

        for (contact in filteredContacts) {
            val contactName = contact.name.trim()
            String.ignoreStringCompanion()
            val trimmedName = contactName
            val isNonAlpha: Boolean
            val lowercaseSection: String
            val uppercaseSection: String

            // A name that is empty after trimming gets an empty section key and counts as
            // alphabetic. If it comes first, it gets no header, since currentSection also starts
            // empty. After another section, it gets a blank header with no index entry.
            if (trimmedName.isNotEmpty()) {
                isNonAlpha = trimmedName[0].toString().hasNonAlphaChars()
                lowercaseSection = trimmedName[0].toString().lowercase(Locale.ROOT)
                uppercaseSection = trimmedName[0].toString().uppercase(Locale.ROOT)
            } else {
                isNonAlpha = false
                lowercaseSection = ""
                uppercaseSection = ""
            }

            // A header is added each time the section changes, but the index keeps only the first
            // position of each key. If "#" names are not contiguous, a repeated header shows up in
            // the list without a new index entry; every header still takes its row.
            if (isNonAlpha && currentSection != "#") {
                val headerContact = ContactItem("#", "").apply {
                    contactType = ContactItemType.HEADER.ordinal
                }
                sectionedContacts.add(headerContact)
                if (!sectionedIndex.containsKey("#")) {
                    sectionedIndex["#"] = sectionPosition
                }
                sectionPosition++
                currentSection = "#"
            } else if (!isNonAlpha && currentSection != lowercaseSection) {
                val headerContact = ContactItem(uppercaseSection, "").apply {
                    contactType = ContactItemType.HEADER.ordinal
                }
                sectionedContacts.add(headerContact)
                if (!uppercaseSection.isEmpty() && !sectionedIndex.containsKey(uppercaseSection)) {
                    // With offsetHeaders, letter positions are stored 2 higher; for example, a
                    // header at row 0 is stored as 2. The "#" entry is never shifted.
                    if (offsetHeaders) {
                        sectionedIndex[uppercaseSection] = sectionPosition + 2
                    } else {
                        sectionedIndex[uppercaseSection] = sectionPosition
                    }
                }
                sectionPosition++
                currentSection = lowercaseSection
            }

            // Every row added, header or contact, increments sectionPosition, so it always equals
            // the index the next row will take.
            sectionPosition++
            sectionedContacts.add(contact)
        }

        if (sectionedIndex.isNotEmpty()) {
            onSectionIndex(sectionedIndex)
        }

        // If no contact passed the filter, the loaded list is returned unfiltered.
        return if (sectionedContacts.isEmpty()) contacts as ArrayList<ContactItem> else sectionedContacts
    }
}
