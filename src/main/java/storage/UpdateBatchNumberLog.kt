package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * caseIndex picks the message and self is never read by invoke.
 */
internal class UpdateBatchNumberLog(
    private val self: Any,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 gives updateBatchNumber; any other value falls to the in-app prefix.
        return when (caseIndex) {
            0 -> "Core_LocalRepositoryImpl updateBatchNumber() : "
            else -> "InApp_8.7.1_ViewHandler addInAppToViewHierarchy() : "
        }
    }
}
