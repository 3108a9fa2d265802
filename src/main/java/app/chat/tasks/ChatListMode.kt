/*
 * Four chat list modes: regular, starred, admin chats, and groups in common.
 */
package app.chat.tasks

enum class ChatListMode {
    SHOW_REGULAR_CHAT,
    SHOW_STARRED_CHAT,
    SHOW_ADMIN_CHAT,
    SHOW_COMMON_GROUPS
}
