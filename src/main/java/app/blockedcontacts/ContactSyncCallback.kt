package app.blockedcontacts

import app.status.ui.ContactSaveCallback
import app.status.ui.ContactSyncRequest
import app.status.ui.ContinuationState
import app.status.ui.SubmitErrorLambda
import contacts.UserStatus

/**
 * Every method returns Any?, so callers must cast results themselves.
 */
interface ContactSyncCallback {
    fun sync(request: ContactSyncRequest): Any?
    fun saveContacts(contactsList: ArrayList<ContactsDatabaseModel>, callback: ContactSaveCallback): Any?
    fun fetchContacts(
        onlyVelvilixContacts: UserStatus,
        fetchContactsCallback: SubmitErrorLambda,
    ): Any?

    fun removeContacts(
        contactsList: ArrayList<ContactsDatabaseModel>,
        continuationState: ContinuationState,
    ): Any?
}
