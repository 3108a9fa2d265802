package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Prefix-only message for storeUserSession; repository is not read.
 */
internal class StoreUserSessionLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl storeUserSession() : "
    }
}
