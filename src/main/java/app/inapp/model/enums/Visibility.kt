package app.inapp.model.enums

/**
 * The in-app style's Visibility setting; a button is always VISIBLE.
 */
enum class Visibility {
    VISIBLE
}
