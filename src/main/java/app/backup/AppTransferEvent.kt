package app.backup

/**
 * Events of a chat transfer between two devices, posted on the EventBus: the link state here, the
 * transfer's progress in [TransferEvents] and its failures in [ConnectionEvents].
 */
open class AppTransferEvent {
    object ConnectedEvent : AppTransferEvent()
    object DisconnectedEvent : AppTransferEvent()
    object Loading : AppTransferEvent()
}
