/*
 * Mutable holder for one shared group in a contact's details, each text field defaulting to
 * String.empty().
 */
package com.app.velvilix.conversation.main.ui.contactdetails.commongroup

import app.util4.empty

data class GroupsInCommonData(
    var groupUUID: String = String.empty(),
    var groupName: String = String.empty(),
    var groupAttender: String = String.empty(),
    var groupIcon: String = String.empty()
)
