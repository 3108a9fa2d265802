/*
 * Holds a one-entry read-only map from an SDK name to its short key.
 */
package iq

internal object SdkNameConstants {
    internal val moeSdkNames = mapOf("moe-android-sdk" to "moeSdk")
}
