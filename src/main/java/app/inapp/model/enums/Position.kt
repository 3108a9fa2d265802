package app.inapp.model.enums

/**
 * The in-app style's Position setting; the style classes only hold and print it.
 */
enum class Position
