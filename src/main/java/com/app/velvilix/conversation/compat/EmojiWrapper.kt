/*
 * Passes text through EmojiCompat only while its load state is 1, processing the whole text with
 * no emoji limit. In any other state, or when EmojiCompat throws IllegalStateException, the text
 * is returned as given, including null.
 */
package com.app.velvilix.conversation.compat

import androidx.emoji2.text.EmojiCompat

object EmojiWrapper {

    fun transform(text: CharSequence?): CharSequence? {
        try {
            if (EmojiCompat.get().loadState == 1){
                val emojiCompat = EmojiCompat.get()
                return emojiCompat.process(text, 0, text?.length ?: 0, Int.MAX_VALUE, 0)
            }
        } catch (e: IllegalStateException) {
            // Emoji processing unavailable; the text is returned unchanged
        }
        return text
    }
}
