package app.instance

import inapp.BaseViewEngine
import layout.ContainerMargin

/**
 * One lambda type builds two lazy log messages; kind picks the text and NetworkHandler holds the
 * margin for kind 1.
 */
internal class DeviceIdLogLambda private constructor(private val kind: Int, private val NetworkHandler: Any) :
    Function0<String> {
    constructor(handler: DeviceIdHandler) : this(0, handler)
    constructor(viewEngine: BaseViewEngine, margin: ContainerMargin) : this(1, margin)

    /**
     * Built only when the logger invokes it, so the margin's string form is computed on demand.
     */
    override fun invoke(): String = when (kind) {
        0 -> {
            "Core_MoEngageDeviceIdHandler getDeviceId(): will get the device id."
        }
        else -> {
            "InApp_8.7.1_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : $NetworkHandler"
        }
    }
}
