/*
 * Helpers for chat text and identifiers. They find the first http link in message text, trim or
 * split CharSequences with subSequence, and add or strip '@' domains on bare names. They also pick
 * a Linkify type for a link and hex-encode bytes for HashUtils checksums. Null input is handled
 * per method: equals treats null as empty, isValidUrl returns false, getLinkType returns
 * Linkify.ALL, and checkEmailAvailability returns the ignoreStringCompanion() fallback.
 */
package com.app.velvilix.conversation.main.utils

import android.text.Spannable
import android.text.util.Linkify
import android.util.Patterns
import app.util4.ignoreStringCompanion
import app.config3.CommunicationUrlHolder
import java.util.regex.Pattern
import kotlin.jvm.JvmStatic

object StringUtils {

    /**
     * encodeHex indexes these tables with a 4-bit value from 0 to 15, so each must keep exactly 16
     * digits in this order.
     */
    private val DIGITS_LOWER = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    private val DIGITS_UPPER = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    /**
     * Maps null to empty so that equals and changed treat null and "" as the same value.
     */
    private fun blankOnNull(input: String?) = input ?: ""

    @JvmStatic
    fun changed(one: String?, two: String?) = !equals(one, two)

    @JvmStatic
    fun checkEmailAvailability(bodyString: String?): String {
        bodyString ?: return String.ignoreStringCompanion()
        // Newlines become spaces, so the single split on " " also separates words on different
        // lines.
        val spaceRegex = "\n".toRegex()
        val textWithoutNewline = bodyString.replace(spaceRegex, " ")
        val splitedText = textWithoutNewline.split(" ")
        for (words in splitedText) {
            if (words != " ") {
                // Patterns of this package, not android.util.Patterns
                val emailPattern = com.app.velvilix.conversation.main.utils.Patterns.EMAIL_ADDRESS
                if (!emailPattern.matcher(words).matches()) {
                    val isContainHttp = words.lowercase()
                    val result = isContainHttp.startsWith("http")
                    if (result) {
                        val validUrl = isValidUrl(words)
                        if (validUrl) {
                            return words
                        }
                    }
                }
            }
        }
        return String.ignoreStringCompanion()
    }

    /**
     * Walks backward past whitespace and returns the index of the last non-whitespace char, or -1
     * when the input is empty or all whitespace; for "ab  " this is 1.
     */
    private fun getEndIndex(input: CharSequence): Int {
        var i = input.length - 1
        while (0 <= i && i < input.length) {
            val c = input[i]
            if (!Character.isWhitespace(c)) {
                break
            }
            i--
        }
        return i
    }

    /**
     * Returns the index of the first non-whitespace char, or the length when there is none; for "
     * ab" this is 1.
     */
    private fun getStartIndex(input: CharSequence): Int {
        val len = input.length
        var i = 0
        while (0 <= i && i < len) {
            val c = input[i]
            if (!Character.isWhitespace(c)) {
                break
            }
            i++
        }
        return i
    }

    @JvmStatic
    fun isValidPhoneNumber(phoneNumber: String): Boolean {
        // matches() needs the whole string to be a phone number, so surrounding text makes it
        // fail.
        return Patterns.PHONE.matcher(phoneNumber).matches()
    }

    @JvmStatic
    fun isValidUrl(url: String?) : Boolean {
        if (url == null) {
            return false
        }
        val pattern = Patterns.WEB_URL
        val matcher = pattern.matcher(url)
        if (matcher.matches()) {
            return true
        } else {
            try {
                if (matcher.find()) {
                    matcher.group()
                    return true
                }
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    @JvmStatic
    fun removeDomain(s: String) : String {
        val index = s.indexOf('@')
        return if (index >= 0) {
            s.substring(0, index)
        } else {
            s
        }
    }

    @JvmStatic
    fun split(charSequence: Spannable, delimiter: Char): List<CharSequence> {
        var segmentStart = 0
        val result = ArrayList<CharSequence>()
        var i = 0
        while (i < charSequence.length) {
            if (charSequence[i] == delimiter) {
                val segment = charSequence.subSequence(segmentStart, i)
                result.add(segment)
                // the next segment starts right after the delimiter
                segmentStart = i + 1
            }
            i++
        }
        if (segmentStart < charSequence.length) {
            val lastSegment = charSequence.subSequence(segmentStart, charSequence.length)
            result.add(lastSegment)
        }
        return result
    }

    @JvmStatic
    fun trim(input: CharSequence): CharSequence {
        val startIndex = getStartIndex(input)
        val endIndex = getEndIndex(input)
        return if (startIndex > endIndex) {
            String.ignoreStringCompanion()
        } else {
            input.subSequence(startIndex, endIndex + 1)
        }
    }


    fun addDomain(s: String) : String {
        return if (!s.contains("@")) {
            // atDomain is appended as it is, with no '@' inserted, unlike addRoomDomain.
            s + CommunicationUrlHolder.ConversationInfo.atDomain
        } else {
            s
        }
    }

    /**
     * A bare name becomes name@groupDomain. Anything that already holds '@' is kept as it is.
     */
    fun addRoomDomain(s: String) : String {
        return if (!s.contains("@")) {
            s + "@" + CommunicationUrlHolder.ConversationInfo.groupDomain
        } else {
            s
        }
    }

    /**
     * Returns true only when the text holds both a digit and a '+'. The patterns lack DOTALL, so
     * text with a line break never matches.
     */
    fun checkStringContainsNumber(text: String?) : Boolean {
        val numberPattern = Pattern.compile(".*\\d.*")
        val isValidNumber = numberPattern.matcher(text ?: String.ignoreStringCompanion()).matches()
        if (isValidNumber) {
            val plusPattern = Pattern.compile( ".*\\+.*")
            return plusPattern.matcher(text ?: String.ignoreStringCompanion()).matches()
        }
        return false
    }

    fun encodeHex(data: ByteArray, toLowerCase: Boolean): CharArray {
        return encodeHex(data, if (toLowerCase) DIGITS_LOWER else DIGITS_UPPER)
    }

    fun equals(one: String?, two: String?) =
        blankOnNull(one) == blankOnNull(two)

    /**
     * The checks run in order, and the first one to find a match wins, so an IP address counts as
     * a web URL before the email check runs. Null input or no match gives Linkify.ALL.
     */
    fun getLinkType(link: String?): Int {
        link ?: return Linkify.ALL
        val ipMatcher = Patterns.IP_ADDRESS.matcher(link)
        if (ipMatcher.find()) {
            return Linkify.WEB_URLS
        }
        if (Patterns.EMAIL_ADDRESS.matcher(link).find()) {
            return Linkify.EMAIL_ADDRESSES
        }
        if (Patterns.WEB_URL.matcher(link).find()) {
            return Linkify.WEB_URLS
        }
        return if (Patterns.PHONE.matcher(link).find()) { Linkify.PHONE_NUMBERS } else Linkify.ALL
    }

    /**
     * Writes two chars per byte, high nibble first. For byte 0xAB (-85 as Int), (0xF0 and
     * 0xFFFFFFAB) ushr 4 = 0xA and 0x0F and it = 0xB, which gives "ab". Masking before the shift
     * keeps the sign-extension bits out of the index.
     */
    fun encodeHex(data: ByteArray, toDigits: CharArray): CharArray {
        val len = data.size
        val out = CharArray(len shl 1)
        var i = 0
        var j = 0
        while (i < len) {
            out[j++] = toDigits[(0xF0 and data[i].toInt()) ushr 4]
            out[j++] = toDigits[0x0F and data[i].toInt()]
            i++
        }
        return out
    }

    @JvmStatic
    fun isEmpty(input: CharSequence?): Boolean = input == null || input.isEmpty()
}
