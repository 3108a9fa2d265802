package app.theme

import K0.y_2
import g1.s0_2

/**
 * Colors are built from 32-bit ARGB literals; the top byte 0xFF makes every entry here fully
 * opaque.
 */
object ColorPalette {
    val accent = s0_2.c(0xFF3772FF)
    val accentDark = s0_2.c(0xFF2A2F4B)
    val background = s0_2.c(0xFFF3F5F7)
    val border = s0_2.c(0xFF121212)
    val success = s0_2.c(0xFF80849C)
    val pending = s0_2.c(0xFF666F83)
    val failed = s0_2.c(0xFF24283B)
    val warning = s0_2.c(0xFFFF6F00)
    val highlight = s0_2.c(0xFFB9CCE6)
    /**
     * Argument order is positional, so swapping two colors silently changes which role each one
     * fills.
     */
    val theme =
        y_2.e(
            accent,
            s0_2.c(0xFFFFFFFF),
            s0_2.c(0xFF2A2F4B),
            accentDark,
            s0_2.c(0xFF000000),
            s0_2.c(0xFFDEE3EA),
            background,
            s0_2.c(0xFF000000),
            s0_2.c(0xFFF3F5F7),
            s0_2.c(0xFF000000),
            s0_2.c(0xFFFF4D00),
            -4317800)

    /**
     * These calls discard their results and only run for their side effects at object
     * initialization.
     */
    init {
        s0_2.c(0xFF1C1C1C)
        s0_2.c(0xFFFFFFFF)
        s0_2.c(0xFFFFFFFF)
        s0_2.c(0xFFF0F1F6)
        s0_2.c(0xFFDEE3EA)
        s0_2.c(0xFFFF4D00)
        M0.a_2.a
    }
}
