package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * caseIndex selects the message; self is never read.
 */
internal class WriteBatchOrInAppSizeLog(
    private val self: Any,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 gives the writeBatch prefix; any other value gives the dimension-check text.
        return when (caseIndex) {
            0 -> "Core_LocalRepositoryImpl writeBatch() : "
            else -> "InApp_8.7.1_ViewHandler canShowInApp() : Cannot show in-app, view dimensions exceed device dimensions."
        }
    }
}
