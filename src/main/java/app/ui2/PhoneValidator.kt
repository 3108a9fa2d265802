package app.ui2

import app.ui3.ensureReceiver
import com.app.velvilix.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneValidator {
    /**
     * @param phone Phone number string (may include country prefix like +1xxxxxxxxxx).
     */
    fun getRegionCode(phoneUtil: PhoneNumberUtil, phone: String): String? {
        // The whole string after one leading '+' must parse as an integer country code, e.g. "+44"
        // gives "GB"; a full number like "+15551234567" overflows or fails to parse and yields
        // null.
        return phone.removePrefix("+").toIntOrNull()?.let { countryCode ->
            phoneUtil.getRegionCodeForCountryCode(countryCode).ifEmpty { null }
        }
    }

    /**
     * @param phone Phone number string (may include country prefix like +1xxxxxxxxxx).
     */
    fun validatePhone(
        phone: String,
        phoneUtil: PhoneNumberUtil,
        nameCode: String,
        phoneCode: String,
        onResult: (PhoneCheckResult) -> Unit,
    ) {
        // Any character other than '+' or a digit, including spaces and dashes, is rejected before
        // libphonenumber sees the input.
        if (phone.contains(Regex("[^+0-9]"))) {
            onResult(PhoneCheckResult.ErrorResult(R.string.enter_valid_phone))
        } else {
            try {
                // Leading zeros are dropped, a lone zero is kept
                val isValid =
                    phoneUtil.isValidNumber(phoneUtil.parse(phoneCode + phone.replace("^0+(?!$)".toRegex(), String.ensureReceiver()), nameCode))
                onResult(if (isValid) PhoneCheckResult.SuccessResult() else PhoneCheckResult.ErrorResult(R.string.invalid_phone_for_country))
            } catch (e: NumberParseException) {
                onResult(PhoneCheckResult.ErrorResult(R.string.invalid_phone_for_country))
            }
        }

    }
}
