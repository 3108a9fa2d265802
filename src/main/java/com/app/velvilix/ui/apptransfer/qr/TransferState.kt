/*
 * Lists the connection and transfer states a transfer screen can be in, as singleton objects.
 */
package com.app.velvilix.ui.apptransfer.qr

sealed class TransferState {
    object ClientConnectedState : TransferState()
    object ServerConnectionOpenState : TransferState()
    object ClientDisconnectedState : TransferState()
    object ServerErrorState : TransferState()
    object ServerClosedState : TransferState()
}
