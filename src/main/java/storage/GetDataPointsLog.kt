package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Supplies the getDataPoints log prefix; repository is held but not read.
 */
internal class GetDataPointsLog(
    private val repository: LocalRepository
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Core_LocalRepositoryImpl getDataPoints() : "
    }
}
