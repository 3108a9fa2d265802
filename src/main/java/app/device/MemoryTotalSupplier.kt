/*
 * Returns total device memory in bytes by filling an ActivityManager.MemoryInfo and reading
 * totalMem; throws without an ActivityManager.
 */
package app.device

import android.app.ActivityManager

class MemoryTotalSupplier(
    private val storageStats: StorageStats,
) : () -> Long {

    override fun invoke(): Long {
        val memoryInfo = ActivityManager.MemoryInfo()
        storageStats.activityManager!!.getMemoryInfo(memoryInfo)
        return memoryInfo.totalMem
    }
}
