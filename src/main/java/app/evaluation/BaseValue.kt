package app.evaluation

import app.fingerprint.StabilityLevel
import app.fingerprint3.FingerprintClient.ApiVersion

/**
 * One collected device value: its raw value, its text form and the type it belongs to.
 */
abstract class BaseValue {

    abstract fun getRawValue(): Any

    abstract val displayString: String

    abstract fun getType(): TypeInfo

    /**
     * The version a value type came in, the version it left (null while it is current) and how stable it is.
     */
    data class TypeInfo(
        val addedIn: ApiVersion,
        val removedIn: ApiVersion?,
        val stabilityLevel: StabilityLevel,
    )
}
