/*
 * Eight row kinds, one of them a divider; declaration order fixes each ordinal.
 */
package app.newitem

enum class ContactRowType {
    TYPE_NEW_CHAT, TYPE_NEW_GROUP, TYPE_NEW_CONTACT, TYPE_BROADCAST_MESSAGE, TYPE_CHANNELS, TYPE_NEW_CALL_LINK, TYPE_CONFERENCE_CALL, DIVIDER;
}
