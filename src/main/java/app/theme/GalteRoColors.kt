package app.theme

import androidx.compose.ui.graphics.Color
import g1.s0_2

/**
 * Every field has a default, so callers override only the colors they need.
 */
data class GalteRoColors(
    val accent: Color = s0_2.b(0x127880B3),
    val disabled: Color = s0_2.c(0xFFDEE3EA),
    val text: Color = s0_2.c(0xFF24283B),
    val subTitleText: Color = s0_2.c(0xFF80849C),
    val success: Color = s0_2.c(0xFF41BC91),
    val pending: Color = s0_2.c(0xFFED7428),
    val failed: Color = s0_2.c(0xFFCC3E00),
)
