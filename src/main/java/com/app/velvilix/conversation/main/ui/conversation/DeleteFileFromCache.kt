/*
 * Empties the GIPHY folder in the app cache, through a ChannelFragment extension or a standalone
 * suspend function; the two differ only in how they reach the cache directory.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.VelvilixApp

import java.io.File

fun ChannelFragment.deleteFileFromCache() {
    //clear gif from cache
    val file = File(VelvilixApp.instance.cacheDir.absolutePath + "/GIPHY")

    if (file.isDirectory) {
        // listFiles may give null; only direct entries are deleted, without recursing.
        val fileList = file.listFiles()
        if (!fileList.isNullOrEmpty()){
            for (mFile in fileList) {
                mFile?.delete()
            }
        }
    }
}

/**
 *  Utility function to delete files of Giphy from local cache
 */
suspend fun deleteFileFromCache() {
    val path = VelvilixApp.context().cacheDir.absolutePath + "/GIPHY"
    val file = File(path)
    if (file.isDirectory) {
        val files = file.listFiles()
        if (!files.isNullOrEmpty()) {
            files.forEach { it?.delete() }
        }
    }
}
