package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Returns the same text as GetBatchedDataLog, so the two messages cannot be told apart in logs.
 */
internal class GetBatchedDataDetailLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl getBatchedData() : "
    }
}
