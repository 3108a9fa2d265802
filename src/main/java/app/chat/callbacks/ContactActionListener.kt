/*
 * Callback contract for accept, reject, mute and share actions on a contact item.
 */
package app.chat.callbacks

import app.contactsync.ContactItem

interface ContactActionListener {
    fun onAccept(contact: ContactItem)
    fun onReject(contact: ContactItem)
    fun onMute(contact: ContactItem)
    fun onShare(contact: ContactItem)
}
