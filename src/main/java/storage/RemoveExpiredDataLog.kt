package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Prefix-only message for removeExpiredData; repository is not read.
 */
internal class RemoveExpiredDataLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl removeExpiredData() : "
    }
}
