package app.backup

import java.io.Serializable

/**
 * One backup file found on the user's cloud drive. The restore screen hands the list to the import
 * service in the "google_file_id" extra (ImportDialogListener), so it is Serializable.
 */
class BackupFile : Serializable
