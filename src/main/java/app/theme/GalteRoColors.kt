/*
 * Named colors for composables, with every field defaulting to a fixed color so callers can
 * override single entries by named argument or through copy.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The accent default has alpha 0x12 out of 0xFF, so it draws as a faint tint, while the other
 * defaults are fully opaque.
 */
data class GalteRoColors(
    val accent: Color = Color(0x127880B3),
    val disabled: Color = Color(0xFFDEE3EA),
    val text: Color = Color(0xFF24283B),
    val subTitleText: Color = Color(0xFF80849C),
    val success: Color = Color(0xFF41BC91),
    val pending: Color = Color(0xFFED7428),
    val failed: Color = Color(0xFFCC3E00),
    val background: Color = Color(0xFFF3F5F7),
    val hint: Color = Color(0xFFAAACB7),
    val primary: Color = Color(0xFF3772FF),
    val highlight: Color = Color(0xFFB9CCE6),
    val textPrimary: Color = Color(0xFF24283B),
    val textSecondary: Color = Color(0xFF80849C),
    val textHighlight: Color = Color(0xFF3772FF),
    val primaryText: Color = Color(0xFF24283B),
    val secondaryText: Color = Color(0xFF80849C),
    val iconTint: Color = Color(0xFF24283B),
    val inactive: Color = Color(0xFFAAACB7),
)
