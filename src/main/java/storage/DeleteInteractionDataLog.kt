package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies a fixed log prefix for deleteInteractionData; invoke takes no arguments and never reads
 * repository.
 */
internal class DeleteInteractionDataLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl deleteInteractionData() : "
    }
}
