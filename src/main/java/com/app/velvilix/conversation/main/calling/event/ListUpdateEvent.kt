/*
 * Wraps a mutable ArrayList of ContactItem entries; the event keeps the same list object it was
 * given.
 */
package com.app.velvilix.conversation.main.calling.event

import app.contactsync.ContactItem

class ListUpdateEvent(val list: ArrayList<ContactItem>)
