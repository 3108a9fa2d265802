/*
 * Builds a short initials string from a name. Names containing any emoji keep their whole first
 * user-perceived character; all other names give their first character in upper case.
 */
package app.avatar.ui

import app.cache.strings.RecentStringCache
import app.util4.empty
import com.app.velvilix.conversation.main.utils.EmojiUtils
import java.text.BreakIterator

class InitialsGenerator(val initialsCache: RecentStringCache) {

    fun getInitials(name: String): String {
        // On the emoji path the first grapheme is returned unchanged, not upper-cased, so a
        // multi-code-point emoji is never split.
        return if (EmojiUtils.stringContainsAnyEmoji(name)) {
            var first: Int
            var second: Int = 0
            var initials = ""

            // take the first user-perceived character (grapheme) so emoji stay intact
            with(BreakIterator.getCharacterInstance()) {
                this.setText(name)
                first = this.first()
                second = this.next()
                // next() returns DONE for empty text, and initials then stays the empty string.
                if (second != BreakIterator.DONE) {
                    initials = name.substring(first, second)
                    this.next()
                }
            }
            initials
        } else {
            // For example, "ann" gives "A". An empty name gives String.empty().
            var newInitials = name.firstOrNull()?.uppercaseChar()?.toString() ?: String.empty()
            newInitials
        }
    }
}
