/*
 * Mutable holder of an activity name and orientation, with null and zero as defaults.
 */
package inappconfig

internal class ConfigChangeMeta(
    var activityName: String? = null,
    var activityOrientation: Int = 0
) {
    override fun toString(): String =
        "ConfigChangeMeta(activityName=$activityName, activityOrientation=$activityOrientation)"
}
