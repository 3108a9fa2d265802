package storage

import entity.BatchEntity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Reads batchEntity.id only when invoked, so the id shown is the one current at logging time.
 */
internal class UpdateBatchWithIdLog(
    private val repository: LocalRepository,
    private val batchEntity: BatchEntity
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl updateBatch() : Updating batch, batch-id: ${batchEntity.id}"
    }
}
