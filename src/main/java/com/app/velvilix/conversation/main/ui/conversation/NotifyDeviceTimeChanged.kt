/*
 * Rebinds every adapter item with the device-time payload, so bind code can apply a partial
 * update.
 */
package com.app.velvilix.conversation.main.ui.conversation

fun NewMessageAdapter.notifyDeviceTimeChanged() {
    notifyItemRangeChanged(0, itemCount, MessageDataChanges.DEVICE_TIME_CHANGE)
}
