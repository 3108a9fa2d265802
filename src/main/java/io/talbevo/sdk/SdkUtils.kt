/*
 * Holds SDK-internal helpers for device details and storage. buildDeviceInfoJson fills a
 * DeviceInfo from the platform Build fields and serializes it with the shared Gson instance.
 * getWritableCacheDir picks an SDK subfolder in the internal cache, falling back to the external
 * cache.
 */
package io.talbevo.sdk

import android.content.Context
import android.os.Build
import java.io.File

internal object SdkUtils {
    
    fun buildDeviceInfoJson(available: Boolean? = null, deviceIdentifier: String? = null): String {
        val deviceInfo = DeviceInfo()
        deviceInfo.deviceManufacturer = Build.MANUFACTURER
        deviceInfo.deviceModel = Build.MODEL
        deviceInfo.deviceVersion = Build.VERSION.RELEASE
        deviceInfo.useDefaultSdkVersion()
        
        // Null arguments leave the NFC flag and identifier at whatever DeviceInfo holds after
        // construction; a true flag is stored as the string "true".
        available?.let { deviceInfo.deviceNfcAvailable = it.toString() }
        deviceIdentifier?.let { deviceInfo.deviceIdentifier = it }
        
        return GsonProvider.gson.toJson(deviceInfo)
    }
    
    fun isDeviceCompatible(context: Context): Boolean {
        return RootDetector(context).isRooted()
    }
    
    fun getWritableCacheDir(context: Context): File {
        // Get cache dir
        val dirs = arrayListOf<File>()
        if (context.cacheDir != null) {
            dirs.add(File(context.cacheDir.absolutePath, "io.talbevo.sdk"))
        }
        val externalCacheDir = context.externalCacheDir
        if (externalCacheDir != null) {
            dirs.add(File(externalCacheDir.absolutePath, "io.talbevo.sdk"))
        }
        // The internal cache is checked before the external one. The first folder that exists or
        // can be created and is writable wins; if none qualifies, the method throws.
        for (dir in dirs) {
            if (dir.exists() || dir.mkdirs()) {
                if (dir.canWrite()) {
                    return dir
                }
            }
        }
        throw UnsupportedOperationException("No writable directory found, impossible to continue")
    }
}
