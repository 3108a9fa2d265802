/*
 * Consumer of emoji entries that ignores every entry it receives.
 */
package app.callbacks3

import app.emoji.EmojiEntry
import androidx.core.util.Consumer

 class NoOpConsumer: Consumer<EmojiEntry> {
    override fun accept(it: EmojiEntry) {
        // No-op
    }
}
