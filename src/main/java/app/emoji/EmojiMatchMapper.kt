/*
 * Turns a regex match into an EmojiMatch when its exact text is a known emoji, and into null
 * otherwise.
 */
package app.emoji

import kotlin.text.MatchResult

class EmojiMatchMapper : (MatchResult) -> EmojiMatch? {
    override fun invoke(match: MatchResult): EmojiMatch? =
        EmojiManager.getEmoji(match.value)?.let {
            // The range ends one past the last matched character, so a match covering 3..4 yields
            // 3..5.
            EmojiMatch(
                it,
                match.range.first..(match.range.last + 1)
            )
        }
}
