package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Prefix-only message for storeNotificationPermissionTrackedTime; the repository reference is not
 * read.
 */
internal class StoreNotificationPermissionTimeLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl storeNotificationPermissionTrackedTime() : "
    }
}
