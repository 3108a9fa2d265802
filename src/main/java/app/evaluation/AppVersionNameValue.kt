package app.evaluation

import app.evaluation.BaseValue.TypeInfo
import app.fingerprint.StabilityLevel
import app.fingerprint3.FingerprintClient.ApiVersion

/**
 * The app's version name as a STABLE value.
 */
class AppVersionNameValue(val value: String) : BaseValue() {

    override fun getRawValue(): Any {
        return value
    }

    override val displayString: String
        get() = value

    override fun getType(): TypeInfo {
        return typeInfo
    }

    companion object {
        val typeInfo = TypeInfo(ApiVersion.V_1, null, StabilityLevel.STABLE)
    }
}
