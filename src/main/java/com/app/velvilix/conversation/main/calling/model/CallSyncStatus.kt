/*
 * Call outcome status; each constant carries an Int code from 3 to 7.
 */
package com.app.velvilix.conversation.main.calling.model

enum class CallSyncStatus(val value: Int) {
    REJECTED(3), CANCEL(4), BYE(5), TIMEOUT(6), MISSED_CALL(7)
}
