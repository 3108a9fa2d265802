package app.evaluation

/**
 * Where the [EvaluationContext] reads the device's SDK id.
 */
interface DeviceProfile {
    fun getSdkId(): String
}
