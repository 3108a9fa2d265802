/*
 * Callbacks a call-row generator provides; each one fills the row for one call state and receives
 * the row's Events callback.
 */
package com.app.velvilix.conversation.main.ui.conversation.viewholders.call

import com.app.velvilix.conversation.main.ui.conversation.Events

interface CallOperation {
    fun setMissedCallData(event: (Events) -> Unit)
    fun setDeclineCallData(event: (Events) -> Unit)
    fun setSenderDeclineCallData(event: (Events) -> Unit)
    fun setInitialData(event:(Events)->Unit)
    fun setNoAnswerCallData(event:(Events)->Unit)
}
