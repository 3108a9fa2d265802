/*
 * Decides whether text is made only of emoji and whether it contains any. hasTextOnlyEmojis walks
 * the code points, pairs regional indicators, skips joiner, variation and skin-tone code points,
 * and accepts the rest by Unicode block or by isLikelyEmoji's ranges. stringContainsAnyEmoji runs
 * one regex over UTF-16 units.
 */
package com.app.velvilix.conversation.main.utils

import android.os.Build

import androidx.annotation.RequiresApi

import kotlin.text.Regex

object EmojiUtils {

    // Emoji-ish pictographs and symbols.
    private val containsEmojiRegex: Regex by lazy {
        Regex("[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+")
    }

    private val emojiBlocks: Set<Character.UnicodeBlock> by lazy {
        mutableSetOf(
            Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS,
            Character.UnicodeBlock.MISCELLANEOUS_TECHNICAL,
            Character.UnicodeBlock.EMOTICONS,
            Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS,
            Character.UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS,
            Character.UnicodeBlock.TRANSPORT_AND_MAP_SYMBOLS,
            Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_A,
            Character.UnicodeBlock.MISCELLANEOUS_MATHEMATICAL_SYMBOLS_B,
            Character.UnicodeBlock.DINGBATS
        ).apply {
            // The two extra blocks are used only on API 34 and up; on older devices code points in
            // them pass only through isLikelyEmoji.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                add(Character.UnicodeBlock.SUPPLEMENTAL_SYMBOLS_AND_PICTOGRAPHS)
                add(Character.UnicodeBlock.SYMBOLS_AND_PICTOGRAPHS_EXTENDED_A)
            }
        }.toSet()
    }

    /** The emoji block set, for Java callers. */
    @JvmStatic
    fun getSharedEmojiBlocks(): Set<Character.UnicodeBlock> = emojiBlocks

    private fun isLikelyEmoji(cp: Int): Boolean =
        cp in 0x1F600..0x1F64F ||
        cp in 0x1F300..0x1F5FF ||
        cp in 0x1F680..0x1F6FF ||
        cp in 0x1F700..0x1F77F ||
        cp in 0x1F780..0x1F7FF ||
        cp in 0x1F800..0x1F8FF ||
        cp in 0x1F900..0x1F9FF ||
        cp in 0x1FA00..0x1FA6F ||
        cp in 0x1FA70..0x1FAFF ||
        cp in 0x2600..0x26FF ||
        cp in 0x2700..0x27BF

    private fun isRegionalIndicatorSymbol(cp: Int): Boolean = cp in 0x1F1E6..0x1F1FF

    @RequiresApi(Build.VERSION_CODES.N)
    fun hasTextOnlyEmojis(input: String): Boolean {
        if (input.isBlank()) return false

        // Keep skin-tone + ZWJ sequences as one visible emoji body.
        val sequenceNeutralCodePoints = (listOf(0xFE0F, 0x200D) + (0x1F3FB..0x1F3FF))
            .toSet()

        var saw = false
        var pendingFlagFirst: Int? = null
        val cps = input.codePoints().iterator()
        while (cps.hasNext()) {
            val cp = cps.nextInt()
            if (cp in sequenceNeutralCodePoints) continue

            // Indicators toggle pendingFlagFirst: U+1F1E6 then U+1F1E8 sets it and clears it
            // again, while a third indicator sets it once more.
            if (isRegionalIndicatorSymbol(cp)) {
                if (pendingFlagFirst == null) {
                    pendingFlagFirst = cp
                } else {
                    pendingFlagFirst = null
                }
                saw = true
                continue
            }

            // Neutral code points are skipped earlier, so a skin tone between two indicators keeps
            // the pair. Any other code point after an odd indicator fails the check.
            if (pendingFlagFirst != null) {
                // Incomplete flag sequence means mixed text follows.
                return false
            }

            val block = Character.UnicodeBlock.of(cp)
            if (block != null && emojiBlocks.contains(block)) {
                saw = true
                continue
            }
            if (isLikelyEmoji(cp)) {
                saw = true
                continue
            }
            return false
        }
        // An odd indicator count at the end, such as a single U+1F1E6, returns false.
        if (pendingFlagFirst != null) {
            return false
        }
        return saw
    }

    fun stringContainsAnyEmoji(input: String): Boolean {
        return containsEmojiRegex.containsMatchIn(input)
    }
}
