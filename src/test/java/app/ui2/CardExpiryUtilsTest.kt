package app.ui2

import org.junit.Assert.assertEquals
import org.junit.Test

/** A card expiry from the server ("yyyy-MM") is shown as "MM/yy"; unreadable input shows as "". */
class CardExpiryUtilsTest {
    @Test
    fun expiryIsShownAsMonthAndShortYear() {
        assertEquals("04/27", CardExpiryUtils.formatCardExpiry("2027-04"))
        assertEquals("12/30", CardExpiryUtils.formatCardExpiry("2030-12"))
        assertEquals("", CardExpiryUtils.formatCardExpiry("04/27"))
    }
}
