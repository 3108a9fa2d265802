package app.contacts2

import androidx.lifecycle.LifecycleCoroutineScope
import app.contactsync.ContactItem

/**
 * Source of the contact pickers' rows ([ContactListLoader]): every conversation and group row at
 * once, or the rows of one [ContactListKind] handed to a callback.
 */
interface ContactListSource {

    suspend fun loadAll(scope: LifecycleCoroutineScope, alphabetical: Boolean): List<ContactItem>

    suspend fun loadContactsWithCallback(
        scope: LifecycleCoroutineScope,
        contactListKind: ContactListKind,
        phoneNumber: Function1<Any?, *>,
        loadMore: Boolean
    ): Any?
}
