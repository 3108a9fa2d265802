package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every field has a default, so callers override only the colors they need.
 */
data class GalteRoColors(
    val accent: Color = Color(0x127880B3),
    val disabled: Color = Color(0xFFDEE3EA),
    val text: Color = Color(0xFF24283B),
    val subTitleText: Color = Color(0xFF80849C),
    val success: Color = Color(0xFF41BC91),
    val pending: Color = Color(0xFFED7428),
    val failed: Color = Color(0xFFCC3E00),
)
