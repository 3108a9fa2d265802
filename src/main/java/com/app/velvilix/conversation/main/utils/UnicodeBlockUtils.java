/*
 * Returns the Unicode block constant Symbols and Pictographs Extended-A.
 */
package com.app.velvilix.conversation.main.utils;

public final class UnicodeBlockUtils {

    public static Character.UnicodeBlock getEmojiUnicodeBlock() {
        return Character.UnicodeBlock.SYMBOLS_AND_PICTOGRAPHS_EXTENDED_A;
    }
}
