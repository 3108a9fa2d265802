/*
 * Builds the rejection message, naming the instance id, only when the logger invokes it.
 */
package app.initialisation

import sdk.internal.model.SdkInstance2

internal class MaxInstanceCountLog(
    private val handler: InitLockHolder,
    private val sdkInstance: SdkInstance2
) : Function0<String> {
    override fun invoke(): String =
        "Core_InitialisationHandler initialiseSdk() : Max instance count reached, rejecting instance. App-id: ${sdkInstance.instanceInfo.instanceId}"
}
