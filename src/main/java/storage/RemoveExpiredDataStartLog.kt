package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Logged before expired rows are removed; repository is not read by invoke.
 */
internal class RemoveExpiredDataStartLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl removeExpiredData() : Deleting expired data"
    }
}
