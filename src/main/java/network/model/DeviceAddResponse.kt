/*
 * Holds a device-add outcome: success flag and resulting token state.
 */
package network.model

import sdk.internal.model.TokenState

internal class DeviceAddResponse(val isSuccess: Boolean, val tokenState: TokenState) {
    override fun toString(): String {
        return "DeviceAddResponse(isSuccess=$isSuccess, tokenState=$tokenState)"
    }
}
