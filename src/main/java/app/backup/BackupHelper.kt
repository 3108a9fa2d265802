/*
 * Deletes the backup text file and the combined zip from the backup directory, and finds a local
 * IPv4 address by scanning network interfaces. Both helpers are static on a singleton object and
 * keep no state. File names come from BackupFileType, with one leading underscore removed.
 */
package app.backup

import android.content.Context
import app.log.Logger2
import com.app.velvilix.conversation.main.persistance.FileBackend
import java.io.File
import java.net.NetworkInterface

object BackupHelper {

    @JvmStatic
    fun deleteBackupFiles(c: Context) {
        // Only one leading underscore is stripped: a name like "_notes" becomes "notes", and a
        // name without one is used unchanged.
        val fileName = BackupFileType.BACKUP_FILE_NAME_FOR_TEXT_FILE.fileName
        val backupFileNameWithoutUnderscore = if (fileName.startsWith("_")) {
            fileName.substring(1)
        } else {
            fileName
        }
        val textFileToBackup = File(FileBackend.getBackupDirectory(c), backupFileNameWithoutUnderscore )
        Logger2.log("Backupfiles", "textFileToBackup file: " + textFileToBackup.absolutePath)
        if (textFileToBackup.exists()) {
            textFileToBackup.delete()
        }

        val zipFileName = BackupFileType.BACKUP_FILE_NAME_FOR_APP_TRANSFER_FILE.fileName
        val backupZipFileNameWithoutUnderscore = if (zipFileName.startsWith("_")) {
            zipFileName.substring(1)
        } else {
            zipFileName
        }

        // The zip name gets the same stripping plus a ".zip" suffix, and a file that does not
        // exist is skipped.
        val combinedZipFile = File(FileBackend.getBackupDirectory(c), "${backupZipFileNameWithoutUnderscore}.zip")
        Logger2.log("Backupfiles", "combinedZipFile file: " + combinedZipFile.absolutePath)
        if (combinedZipFile.exists()) {
            combinedZipFile.delete()
        }
    }

    @JvmStatic
    fun getLocalIpAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                val addresses = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val inetAddress = addresses.nextElement()
                    // First non-loopback IPv4 address
                    if (!inetAddress.isLoopbackAddress && inetAddress.address.size == 4) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Returns null when no interface has a non-loopback IPv4 address, or when the enumeration
        // throws.
        return null
    }
}
