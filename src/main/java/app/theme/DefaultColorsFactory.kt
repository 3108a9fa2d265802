package app.theme

/**
 * The default value of ThemeProvider's composition local: the colors with all their defaults.
 */
class DefaultColorsFactory : () -> GalteRoColors {
    override fun invoke(): GalteRoColors = GalteRoColors()
}
