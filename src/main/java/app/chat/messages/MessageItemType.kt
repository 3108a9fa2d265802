/*
 * Declares five plain constants with no fields or methods.
 */
package app.chat.messages

enum class MessageItemType {
    MESSAGE_HEADER,
    STATUS_HEADER,
    TIME,
    DELIVERED_USER_INFO,
    SEEN_USER_INFO
}
