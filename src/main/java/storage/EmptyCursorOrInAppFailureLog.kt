package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * One message supplier shared by two call sites; caseIndex picks the text.
 */
internal class EmptyCursorOrInAppFailureLog(
    private val self: Any,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Case 0 is the empty-cursor message from getDataPoints; every other value, including
        // negatives, gives the HTML in-app failure text.
        return when (caseIndex) {
            0 -> "Core_LocalRepositoryImpl getDataPoints() : Empty Cursor"
            else -> "InApp_8.7.1_ViewHandler addInAppToViewHierarchy() : HTML InApp Creation failed."
        }
    }
}
