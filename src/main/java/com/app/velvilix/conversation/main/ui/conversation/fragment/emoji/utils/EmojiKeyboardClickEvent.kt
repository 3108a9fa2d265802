/*
 * Models each action the emoji keyboard can report as one sealed event type, so a single handler
 * can match all cases exhaustively.
 */
package com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.utils

import app.sticker2.Sticker

sealed class EmojiKeyboardClickEvent {
    /**
     * Also records whether the sticker was picked from a suggestion.
     */
    data class OnStickerClick(
        val sticker: Sticker,
        val isClickedFromSuggestion: Boolean
    ) : EmojiKeyboardClickEvent()
    data class OnEmojiItemClicked(val emoji:String): EmojiKeyboardClickEvent()
    object OnGifButtonClicked:EmojiKeyboardClickEvent()
    object OnBackSpaceButtonClicked:EmojiKeyboardClickEvent()
    object OnSearchButtonClicked:EmojiKeyboardClickEvent()
}
