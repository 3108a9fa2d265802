package app.inapp.model.enums

/**
 * The in-app style's Visibility setting; the style classes only hold and print it.
 */
enum class Visibility
