/*
 * Writes the font size index under chat_font_size, then sets the scaler's ChatFontSize from
 * entries; an out-of-range index throws after the write.
 */
package app.chatsettings

import app.settings.prefs.ChatFontSize

class FontSizeSaveCoroutine(private val viewModel: ChatFontSizeViewModel, private val fontSize: Int) {
    suspend operator fun invoke() {
        val manager = viewModel.chatFontSizeManager
        manager.preferenceManager.putInt2(fontSize, "chat_font_size")
        manager.fontSize = ChatFontSize.entries[fontSize]
    }

}
