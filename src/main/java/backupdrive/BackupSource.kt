package backupdrive

/**
 * Where a backup was written; its name is stored as the last backup's type.
 */
enum class BackupSource {
    GOOGLE,

    /** The backup file in the app's backup directory on this device. */
    LOCAL
}
