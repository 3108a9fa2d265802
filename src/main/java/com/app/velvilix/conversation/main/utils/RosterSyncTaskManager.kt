package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Account

/**
 * Keeps one serial executor per account for the service's roster sync tasks; logout clears the
 * account's entry.
 */
class RosterSyncTaskManager {
    private val executors = HashMap<Account, SerialSingleThreadExecutor>()

    fun clear(account: Account) {
        executors.remove(account)
    }
}
