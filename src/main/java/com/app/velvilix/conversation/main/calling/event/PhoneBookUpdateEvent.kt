/*
 * Holds an optional ContactItem list, null by default, and an areDeleted flag defaulting to false.
 */
package com.app.velvilix.conversation.main.calling.event

import app.contactsync.ContactItem

class PhoneBookUpdateEvent(val contactList: List<ContactItem>? = null, val areDeleted: Boolean = false)
