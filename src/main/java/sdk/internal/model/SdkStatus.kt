/*
 * Records whether the SDK is enabled, and compares instances by value.
 */
package sdk.internal.model

internal data class SdkStatus(val isEnabled: Boolean)
