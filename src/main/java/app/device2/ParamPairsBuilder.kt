/*
 * Maps the three configured key names to a DeviceInfo's first, second and third fields.
 */
package app.device2

import app.device.DeviceInfo

internal val ParamPairsBuilder = { info: DeviceInfo ->
    mapOf(
        FirstParamKey.value() to info.first,
        SecondParamKey.value() to info.second,
        ThirdParamKey.value() to info.third,
    )
}
