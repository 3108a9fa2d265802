/*
 * Tells the message adapter that every row changed, tagging the update with a device-time payload.
 */
package com.app.velvilix.conversation.schedulemessage.view

import com.app.velvilix.conversation.main.ui.conversation.MessageDataChanges
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter

private suspend fun refreshForDeviceTimeChange(adapter: NewMessageAdapter) {
    // The range 0 to itemCount covers all rows, and an empty adapter gives a zero-length range.
    adapter.notifyItemRangeChanged(
        0, adapter.itemCount, MessageDataChanges.DEVICE_TIME_CHANGE
    )
}
