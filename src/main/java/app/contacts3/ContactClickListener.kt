/*
 * Callback for a tapped contact row; the item may be null.
 */
package app.contacts3

import app.contactsync.ContactItem

interface ContactClickListener {
    fun onContactClick(position: Int, contactItem: ContactItem?)
}
