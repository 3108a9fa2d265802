package app.status2

import app.blockedcontacts.ContactSyncCallback
import chat.ChatApi

/**
 * This only holds dependencies. chatApi is nullable, so any user must handle its absence.
 */
class AccountRepository(
    val chatApi: ChatApi?,
    val statusDao: ContactSyncCallback,
) {


}
