/*
 * Holds one contact-list row with a name, optional lists of numbers, jIdObject values and emails,
 * plus selection, checkbox and add-button flags.
 */
package contacts

import app.contacts.adapter2.ContactRowType
import app.util4.empty

data class ContactCardContactItem(
    val name: String = String.empty(),
    val phoneNumber: ArrayList<String>? = null,
    val jIdObject: ArrayList<String>? = null,
    val emails: ArrayList<String>? = null,
    val singleEmail: String = String.empty(),
    val numberAndJidItem: NumberAndJidItem? = null,
    val selected: Boolean = false,
    val checkBoxVisibility: Boolean = false,
    val showAddButton: Boolean = false,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts as the
     * HEADER ordinal.
     */
    var viewType: Int = ContactRowType.HEADER.ordinal
}
