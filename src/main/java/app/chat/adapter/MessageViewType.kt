/*
 * Distinguishes header rows from message body rows.
 */
package app.chat.adapter

enum class MessageViewType {
    MESSAGE_HEADER,
    MESSAGE_BODY,
}
