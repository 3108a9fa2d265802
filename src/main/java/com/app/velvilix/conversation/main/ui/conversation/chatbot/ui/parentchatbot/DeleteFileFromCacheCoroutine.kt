/*
 * Empties the GIPHY folder under the app cache directory by deleting each direct entry; nothing
 * happens if the folder is missing or unreadable.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.VelvilixApp
import kotlinx.coroutines.CoroutineScope
import java.io.File

class DeleteFileFromCacheCoroutine {
    suspend operator fun invoke(scope: CoroutineScope) {
        val folder = File("${VelvilixApp.context().cacheDir.absolutePath}/GIPHY")
        if (folder.isDirectory) {
            folder.listFiles()?.let {
                if (it.isNotEmpty())
                    for (item in it) {
                        // File.delete fails on non-empty subdirectories, and its result is
                        // ignored.
                        item?.delete()
                    }
            }
        }
    }
}
