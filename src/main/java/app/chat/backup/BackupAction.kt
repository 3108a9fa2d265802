/*
 * Names the actions a backup can be started with: backing up chats, or the default action.
 */
package app.chat.backup

enum class BackupAction {
    BACKUP_CHAT, DEFAULT_ACTION
}
