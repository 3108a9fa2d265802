package storage

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * caseIndex selects between two unrelated messages; self is never read.
 */
internal class RemoveUserConfigOnLogoutLog(
    private val self: Any,
    private val caseIndex: Int
) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        // Only 0 gives the logout text; any other value gives the view-hierarchy text.
        return when (caseIndex) {
            0 -> "Core_LocalRepositoryImpl removeUserConfigurationOnLogout() : "
            else -> "InApp_8.7.1_ViewHandler addInAppToViewHierarchy() : Cannot add InApp to view hierarchy"
        }
    }
}
