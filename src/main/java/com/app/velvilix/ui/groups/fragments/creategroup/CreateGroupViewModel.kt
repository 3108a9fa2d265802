package com.app.velvilix.ui.groups.fragments.creategroup

import androidx.lifecycle.ViewModel
import app.contactsync.ContactItem

/**
 * The contacts picked for the group being created; the create screen shows them as its participants and
 * sends them with the creation request.
 */
class CreateGroupViewModel : ViewModel() {
    val contacts = ArrayList<ContactItem>()

    /** The same list: the participant row's position indexes it as it does the adapter. */
    val participants: ArrayList<ContactItem> get() = contacts
}
