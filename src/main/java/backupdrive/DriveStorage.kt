package backupdrive

import app.backup.BackupFile
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File as DriveFile
import java.io.File
import java.io.FileOutputStream

/**
 * The Google Drive client of the backup services, built for the saved Google account. Its calls
 * block, so the services make them on their IO dispatcher; without a signed-in account they throw.
 */
class DriveStorage(val drive: Drive) {

    /** The backup files in the app's Drive data folder. */
    fun listBackups(): List<BackupFile> =
        drive.files().list().setSpaces("appDataFolder").execute().files.orEmpty()
            .map { BackupFile(it.id, it.name, BackupSource.GOOGLE) }

    /** Uploads [file] into the app's Drive data folder as [name]; returns the Drive file id. */
    fun upload(file: File, name: String): String {
        val metadata = DriveFile().setName(name).setParents(listOf("appDataFolder"))
        return drive.files().create(metadata, FileContent("text/plain", file)).execute().id
    }

    fun download(id: String, into: File): File {
        FileOutputStream(into).use { drive.files().get(id).executeMediaAndDownloadTo(it) }
        return into
    }

    /** Deletes every backup file of the app's Drive data folder. */
    fun deleteBackups() {
        for (backup in listBackups()) drive.files().delete(backup.id).execute()
    }
}
