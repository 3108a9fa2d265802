package app.instance

/**
 * Lazy message for failures while scheduling the device id fetch; handler is not read.
 */
internal class CurrentUserIdLogLambda(private val handler: DeviceIdHandler) : Function0<String> {
    override fun invoke(): String = "Core_MoEngageDeviceIdHandler getCurrentUserId(): "
}
