package app.ui2

import com.app.velvilix.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A phone number typed for a country is accepted, refused for bad characters, or refused as invalid there. */
@RunWith(RobolectricTestRunner::class)
class PhoneValidatorTest {
    private val util = PhoneNumberUtil.createInstance(RuntimeEnvironment.getApplication())

    private fun check(phone: String): PhoneCheckResult {
        var result: PhoneCheckResult? = null
        PhoneValidator.validatePhone(phone, util, "AE", "+971") { result = it }
        return result!!
    }

    private fun error(phone: String) = (check(phone) as PhoneCheckResult.ErrorResult).messageResId

    @Test
    fun numbersAreCheckedForTheirCountry() {
        assertTrue(check("0501234567") is PhoneCheckResult.SuccessResult)
        assertEquals(R.string.enter_valid_phone, error("050 1234567"))
        assertEquals(R.string.invalid_phone_for_country, error("12345"))
        assertEquals(R.string.invalid_phone_for_country, error(""))
    }

    @Test
    fun regionComesFromACountryCodeOnly() {
        assertEquals("GB", PhoneValidator.getRegionCode(util, "+44"))
        assertEquals("AE", PhoneValidator.getRegionCode(util, "971"))
        assertNull(PhoneValidator.getRegionCode(util, "+15551234567"))
    }
}
