/*
 * Keeps the tracking switch and, on construction, builds one ordered set of activity class names
 * excluded from tracking.
 */
package app.config

import app.config.ActivityTrackingConfigSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ActivityTrackingConfigSerializer::class)
class ActivityTrackingConfig(
    val optOutActivities: Set<Class<*>>?, val trackingEnabled: Boolean
) {

    val activityNames: LinkedHashSet<String> = linkedSetOf()

    init {
        // opted-out activities plus the SDK's own activities, by class name
        optOutActivities?.forEach { activityNames.add(it.name) }
        // A null opt-out set is skipped, so the built-in names are always present; duplicate names
        // collapse.
        activityNames.addAll(TrackingExcludedActivities.excludedActivities)
    }

    override fun toString(): String {
        return "(optOutActivities=$optOutActivities, activityNames=$activityNames)"
    }
}
