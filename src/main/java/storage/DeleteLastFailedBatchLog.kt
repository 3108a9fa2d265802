package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies a fixed log prefix for deletedLastFailedBatchSyncData; invoke never reads repository.
 */
internal class DeleteLastFailedBatchLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl deletedLastFailedBatchSyncData() : "
    }
}
