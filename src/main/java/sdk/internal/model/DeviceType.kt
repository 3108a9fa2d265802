/*
 * Three device form factors: mobile, tablet or TV.
 */
package sdk.internal.model

internal enum class DeviceType {
    MOBILE,
    TABLET,
    TV,
}
