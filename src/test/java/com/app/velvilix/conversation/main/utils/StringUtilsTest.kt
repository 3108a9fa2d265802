package com.app.velvilix.conversation.main.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hex encoding, trimming, jid domain stripping and the link/number checks of message text. */
@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {
    @Test
    fun hexIsTwoDigitsPerByteHighNibbleFirst() {
        val bytes = byteArrayOf(0x3A, 0x00, -1, 0x7F)
        assertEquals("3a00ff7f", String(StringUtils.encodeHex(bytes, toLowerCase = true)))
        assertEquals("3A00FF7F", String(StringUtils.encodeHex(bytes, toLowerCase = false)))
    }

    @Test
    fun trimAndDomainRules() {
        assertEquals("a b", StringUtils.trim(" \n a b\t ").toString())
        assertEquals("", StringUtils.trim("   ").toString())
        assertEquals("alice", StringUtils.removeDomain("alice@host.example"))
        assertEquals("alice", StringUtils.removeDomain("alice"))
        assertTrue(StringUtils.equals(null, ""))
        assertTrue(StringUtils.changed("a", null))
    }

    @Test
    fun numberNeedsDigitAndPlusAndFirstHttpLinkIsFound() {
        assertTrue(StringUtils.checkStringContainsNumber("call 5+"))
        assertFalse(StringUtils.checkStringContainsNumber("call 55"))
        assertFalse(StringUtils.checkStringContainsNumber("call +"))
        assertEquals("https://example.com/a",
            StringUtils.checkEmailAvailability("mail a@b.com\nsee https://example.com/a now"))
        assertEquals("", StringUtils.checkEmailAvailability("write to a@b.com or www.example.com"))
        assertEquals("", StringUtils.checkEmailAvailability(null))
    }
}
