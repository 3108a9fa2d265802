package app.backup

/**
 * Names of the backup files in the backup directory: the chat text export, and the zip an app
 * transfer sends (to the same platform, or across platforms).
 */
enum class BackupFileType(val fileName: String) {
    BACKUP_FILE_NAME_FOR_TEXT_FILE("chat_backup.txt"),
    BACKUP_FILE_NAME_FOR_APP_TRANSFER_FILE("app_transfer"),
    BACKUP_FILE_NAME_FOR_APP_TRANSFER_CROSS_PLATFORM_FILE("app_transfer_cross_platform")
}
