package app.blockedcontacts

import contacts.UserStatus

/**
 * The profile status table (ProfileStatusRepository is its Room implementation): each method
 * runs as a suspending database call.
 */
interface ContactSyncCallback {
    /** Reads every stored status. */
    suspend fun getAllStatuses(): MutableList<UserStatus>

    /** Deletes the statuses whose titles are listed. */
    suspend fun deleteStatuses(titles: List<String>)

    /** Stores one status. */
    suspend fun insertStatus(status: UserStatus)

    /** Stores the listed statuses. */
    suspend fun insertStatuses(statuses: List<UserStatus>)
}
