/*
 * Wraps a string as a BaseValue that gives the same text as its raw and display value; one shared
 * TypeInfo pairs V_1 with V_2 at OPTIMAL stability.
 */
package app.evaluation

import app.evaluation.BaseValue.TypeInfo
import app.fingerprint.StabilityLevel
import app.fingerprint3.FingerprintClient.ApiVersion

class StringValue(val text: String) : BaseValue() {

    override fun getRawValue(): Any {
        return text
    }

    override val displayString: String
        get() = text


    override fun getType(): TypeInfo {
        return typeInfo
    }

    companion object {
        val typeInfo = TypeInfo(ApiVersion.V_1, ApiVersion.V_2, StabilityLevel.OPTIMAL)
    }

}
