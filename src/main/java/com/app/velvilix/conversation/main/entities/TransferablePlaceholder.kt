package com.app.velvilix.conversation.main.entities

/**
 * Stands in a message's transferable slot while its file waits on the remote host and no transfer
 * runs yet; there is nothing to stop.
 */
class TransferablePlaceholder : Transferable {
    override fun start(): Boolean = false

    override fun cancel(notify: Boolean) {
    }
}
