package app.device2

import android.app.AppOpsManager
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.evaluation.AppSettings

class InstalledAppScanner(
    private val settings: AppSettings?,
    private val packageManager: PackageManager?,
    private val appOpsManager: AppOpsManager?
) {
    /**
     * A missing manager or settings, or any thrown error, yields an empty list instead of an
     * exception.
     */
    fun getInstalledSourcePaths(config: CollectionConfig): List<String> = runCatching {
        packageManager ?: return emptyList()
        val manager = appOpsManager ?: return emptyList()
        val settingsLocal = settings ?: return emptyList()
        val list = when (config.provider) {
            ManagedSource -> settingsLocal.managedSources.value.packages
            NoneSource -> emptyList()
            UserSource -> settingsLocal.userSources.value.values
        }
        // The chunk size is the ceiling of size over processor count: 10 packages on 4 cores gives
        // chunks 3,3,3,1. An empty list gives size 0, which chunked rejects, so the result is
        // empty.
        ParallelRunner.runAll(
            *(list.chunked((list.size + Runtime.getRuntime().availableProcessors() - 1) / Runtime.getRuntime().availableProcessors())
                .map { PhoneContact(it, this@InstalledAppScanner) }.toTypedArray())
        ).map {
            // A single failed chunk rethrows and discards every chunk's results.
            when (it) {
                is OkResult -> it.value
                is ErrorResult<*> -> throw it.error as Throwable
            }
        }.flatten().filterIsInstance<PackageInfo>().filter {
            // A package is kept only if it declares mock location and its op mode is 0. A check
            // that throws counts as not allowed.
            ExportBase.hasMockLocationPermission(it) && runCatching {
                manager.checkOpNoThrow(
                    "android:mock_location", it.applicationInfo.uid, it.packageName
                ) == 0
            }.getOrDefault(false)
        }.mapNotNull {
            runCatching { it.applicationInfo.sourceDir }.getOrNull()
        }
    }.getOrDefault(emptyList())
}
