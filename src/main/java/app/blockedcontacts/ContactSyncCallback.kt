package app.blockedcontacts

import contacts.UserStatus

/**
 * The profile status table (ProfileStatusRepository is its Room implementation): each method
 * runs as a suspending database call.
 */
interface ContactSyncCallback {
    /** Reads every stored status. */
    suspend fun sync(): List<UserStatus>

    /** Deletes the statuses whose titles are listed. */
    suspend fun saveContacts(contactsList: ArrayList<UserStatus>)

    /** Stores one status. */
    suspend fun fetchContacts(onlyVelvilixContacts: UserStatus)

    /** Stores the listed statuses. */
    suspend fun removeContacts(contactsList: ArrayList<UserStatus>)
}
