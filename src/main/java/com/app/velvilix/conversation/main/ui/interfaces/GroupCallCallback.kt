/*
 * Callback that starts with selected ContactItems and an integer call type, or cancels.
 */
package com.app.velvilix.conversation.main.ui.interfaces

import app.contactsync.ContactItem

interface GroupCallCallback {
    fun start(selectedGroupUsers: ArrayList<ContactItem>, callType: Int)
    fun cancel()
}
