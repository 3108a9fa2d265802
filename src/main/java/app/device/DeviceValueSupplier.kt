/*
 * Returns the total bytes of the StatFs held in StorageStats, throwing if it is null.
 */
package app.device

class DeviceValueSupplier(
    private val storageStats: StorageStats,
) : () -> Long {

    override fun invoke(): Long = storageStats.statFs!!.totalBytes
}
