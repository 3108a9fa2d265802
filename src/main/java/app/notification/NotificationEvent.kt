package app.notification

/**
 * EventBus event DeviceLinkFlow posts when a wallet deep link arrives while other screens are open:
 * the notification's type, its id and the product it belongs to (all empty when the link carries none).
 */
class NotificationEvent {
    var notificationType: String = ""
    var id: String = ""
    var product: String = ""
}
