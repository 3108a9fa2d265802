package app.bootstrap

import app.linking2.DeviceLinkFlow
import app.moengage.AnalyticsTracker
import com.core.util.SdkPreferenceManager

/**
 * Groups the objects a session needs so they travel as one argument.
 */
class SessionDependencies(
    val preferenceManager: SdkPreferenceManager,
    val gateway: DeviceLinkFlow,
    val appContext: AppContext,
    val analytics: AnalyticsTracker,
)
