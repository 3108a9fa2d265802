package app.theme

import g1.q0_2
import g1.s0_2

/**
 * Every field has a default, so callers override only the colors they need.
 */
data class GalteRoColors(
    val accent: q0_2 = s0_2.b(0x127880B3),
    val disabled: q0_2 = s0_2.c(0xFFDEE3EA),
    val text: q0_2 = s0_2.c(0xFF24283B),
    val subTitleText: q0_2 = s0_2.c(0xFF80849C),
    val success: q0_2 = s0_2.c(0xFF41BC91),
    val pending: q0_2 = s0_2.c(0xFFED7428),
    val failed: q0_2 = s0_2.c(0xFFCC3E00),
)
