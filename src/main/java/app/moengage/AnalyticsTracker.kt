package app.moengage

import com.app.velvilix.base.BaseActivity
import com.app.velvilix.VelvilixApp
import com.google.firebase.messaging.RemoteMessage

/**
 * Reports the app's analytics events and in-app campaigns to the analytics backend.
 */
interface AnalyticsTracker {
    fun configure(key: String, app: VelvilixApp, excludedAdsActivities: MutableSet<Class<*>>)

    fun setEnabled(enabled: Boolean)

    fun setPaused(paused: Boolean)

    fun setUserId(userId: String)

    fun trackEvent(event: AnalyticsEvent, map: Map<String, Any>?)

    fun fetchInAppCampaigns(activity: BaseActivity<*>)

    fun fetchSelfHandledCampaigns(activity: BaseActivity<*>)

    /** Returns whether the push came from the analytics backend and was handled. */
    fun handlePushNotification(message: RemoteMessage): Boolean
}
