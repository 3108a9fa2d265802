package app.backup

import backupdrive.BackupSource
import java.io.Serializable

/**
 * One backup file found on the user's cloud drive. The restore screen hands the list to the import
 * service in the "google_file_id" extra (ImportDialogListener), so it is Serializable.
 * [id] is the Drive file id, or the file's path for a backup on this device.
 */
class BackupFile(val id: String, val name: String, val source: BackupSource) : Serializable
