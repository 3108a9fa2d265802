/*
 * Checks whether the app's external files directory can take a file of a given size. On API 26 and
 * later it asks StorageManager for allocatable bytes; before that it asks StatFs for available
 * bytes. A missing directory, or any exception (logged), gives false.
 */
package com.app.velvilix.conversation.main.utils

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import app.log.Logger2
import java.util.UUID

class StorageUtils(val context: Context) {
    fun isStorageAvailable(fileSize: Long): Boolean {
        try {
            val directory = context.getExternalFilesDir(null) ?: return false

            // Using StorageManager for API 26+ (Oreo)
            val isAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val uuid: UUID = storageManager.getUuidForPath(directory)
                // Allocatable bytes include space the system could free by deleting cached files,
                // so this can exceed what is free right now.
                val availableBytes = storageManager.getAllocatableBytes(uuid)

                availableBytes >= fileSize
            } else {
                // Using StatFs for API < 26
                val availableBytes = directory.let {
                    val stat = StatFs(it.absolutePath)
                   stat.availableBytes
                }
                availableBytes >= fileSize
            }
            return isAvailable
        } catch (e: Exception) {
            Logger2.e("MUCHelper", e.message.toString())
        }
        return false
    }

}
