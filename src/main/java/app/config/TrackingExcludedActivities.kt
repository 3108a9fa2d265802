/*
 * Fixed set of fully qualified SDK activity class names that ActivityTrackingConfig always adds to
 * its activityNames, alongside any user opt-outs.
 */
package app.config

internal object TrackingExcludedActivities {

    val excludedActivities: Set<String> = setOf("com.moengage.pushbase.activities.PushTracker",
        "com.moengage.pushbase.activities.SnoozeTracker",
        "com.moengage.integrationverifier.internal.IntegrationVerificationActivity",
        "com.moengage.pushbase.internal.activity.PermissionActivity",
        "com.moengage.inapp.internal.activity.MoEInAppActivity",
        "com.moengage.sdk.debugger.MoEDebuggerActivity")
}
