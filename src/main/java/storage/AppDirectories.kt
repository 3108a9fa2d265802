package storage

import android.os.Environment

/**
 * The app's folder on shared storage as used before Android Q; the media path migration moves sent
 * files found under it into the per-conversation folders.
 */
object AppDirectories {
    const val DIR_APP_FOLDER = "Talkbox"
    const val AUDIO_DIRECTORY = "Audio"
    const val EXPORTED_CHATS_FOLDER = "Exported Chats"

    @JvmStatic
    fun getAppDirectoryPath(): String =
        "${Environment.getExternalStorageDirectory().absolutePath}/$DIR_APP_FOLDER"
}
