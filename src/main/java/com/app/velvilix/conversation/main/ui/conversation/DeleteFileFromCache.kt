package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.VelvilixApp

import java.io.File

fun ChannelFragment.deleteFileFromCache() {
    //clear gif from cache
    val file = File(VelvilixApp.instance.cacheDir.absolutePath + "/GIPHY")

    // Only files directly in the GIPHY cache folder are deleted; a missing folder does nothing.
    if (file.isDirectory) {
        val fileList = file.listFiles()
        if (!fileList.isNullOrEmpty()){
            for (mFile in fileList) {
                mFile?.delete()
            }
        }
    }
}
