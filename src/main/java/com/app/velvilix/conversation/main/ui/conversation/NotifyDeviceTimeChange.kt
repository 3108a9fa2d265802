package com.app.velvilix.conversation.main.ui.conversation

/**
 * Notifies the adapter that all of its items changed because the device time changed.
 */
fun NewMessageAdapter.notifyDeviceTimeChange() {
    // Passing a payload lets bound views refresh in place rather than rebind fully; an empty
    // adapter gives a zero-length range.
    notifyItemRangeChanged(0, itemCount, MessageDataChanges.DEVICE_TIME_CHANGE)
}
