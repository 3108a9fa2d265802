/*
 * Wraps a Long as a BaseValue whose raw value is the number and whose display string is its
 * decimal text, such as 1000 giving "1000"; its shared type is V_1, null, STABLE.
 */
package app.evaluation

import app.evaluation.BaseValue.TypeInfo
import app.fingerprint.StabilityLevel
import app.fingerprint3.FingerprintClient.ApiVersion

class TimestampValue(val number: Long) : BaseValue() {

    override fun getRawValue(): Any {
        return number
    }

    override val displayString: String
        get() = number.toString()


    override fun getType(): TypeInfo {
        return typeInfo
    }

    companion object {
        val typeInfo = TypeInfo(ApiVersion.V_1, null, StabilityLevel.STABLE)
    }

}
