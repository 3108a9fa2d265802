/*
 * Enumerates the kinds of rows that contact list items are classified into.
 */
package app.contacts.model

enum class ContactItemType {
    HEADER, EMPTY_CONTACT, VELVILIX_CONTACT, NON_VELVILIX_CONTACT, VELVILIX_CONTACT_WITHOUT_CALL, CONTACT_PERMISSION, CREATE_ITEM, FORWARD_CONTACT, FULL_WIDTH_HEADER
}
