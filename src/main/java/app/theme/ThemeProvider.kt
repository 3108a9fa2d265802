package app.theme

import N0.H1_2

/**
 * Single shared holder, created once, seeded with a default e-commerce config.
 */
object ThemeProvider {
    val instance = H1_2(DefaultEcommerceConfig())
}
