/*
 * Orders group users by their contact's display name; compareValues sorts a null name before any
 * non-null one.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.MucOptions

class DisplayNameComparator : Comparator<MucOptions.User> {
    override fun compare(user1: MucOptions.User, user2: MucOptions.User): Int {
        return compareValues(user1.contact.displayName, user2.contact.displayName)
    }
}
