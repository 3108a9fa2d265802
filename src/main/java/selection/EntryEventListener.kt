package selection

import app.emoji.EmojiEntry

/** Told about one emoji entry. */
interface EntryEventListener {
    fun onEvent(it: EmojiEntry)
}
