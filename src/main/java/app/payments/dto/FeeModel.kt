package app.payments.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode

data class FeeModel(
    @SerializedName("fundOutFee") val fundOutFee: String? = "",
    @SerializedName("fundOut") val fundOut: FundOutModel? = null
) {
    /**
     * Returns a plain decimal string, for example 250 at 1.5 percent gives "3.75".
     */
    fun calculateFee(amount: BigDecimal): String {
        // A missing model, a missing value or a non-numeric value all yield "0".
        val fundOutModel = fundOut ?: return BigDecimal.ZERO.toPlainString() // Default to 0 fee if no model
        val feeValueStr = fundOutModel.feeValue ?: return BigDecimal.ZERO.toPlainString() // Default to 0 if no value

        val feeValue: BigDecimal? = feeValueStr.toBigDecimalOrNull()

        if (feeValue == null) {
            return BigDecimal.ZERO.toPlainString() // Default to 0 if the value is not a number
        }

        // The match ignores case, because the type is uppercased before it is compared with the
        // enum values.
        return when (fundOutModel.feeType?.uppercase()) {
            FeeType.FIXED.value -> feeValue.toPlainString()
            FeeType.PERCENTAGE.value -> {
                // Ensure BigDecimal arithmetic for precision
                amount.multiply(feeValue).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString()
            }
            else -> fundOutFee ?: BigDecimal.ZERO.toPlainString() // Unknown fee type falls back to fundOutFee
        }
    }
}
