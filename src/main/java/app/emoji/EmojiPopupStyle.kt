package app.emoji

import androidx.annotation.ColorInt

/**
 * The colours of an [EmojiPopup]: its background, the line between the grid and the key row, the
 * text of the key row, and the three theme colours (primary for the emoji grid's selection,
 * secondary for the backspace key, tertiary for the key row's background).
 */
data class EmojiPopupStyle(
    @ColorInt val backgroundColor: Int,
    @ColorInt val dividerColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val tertiaryColor: Int,
)
