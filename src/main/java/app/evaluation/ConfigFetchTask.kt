/*
 * Wraps the OS version from the context's device constants in a DeviceNameValue on each call.
 */
package app.evaluation

class ConfigFetchTask(
    private val owner: EvaluationContext,
) : () -> DeviceNameValue {

    override fun invoke(): DeviceNameValue {
        val device_name = owner.deviceConstants.getOsVersion()
        return DeviceNameValue(device_name)
    }
}
