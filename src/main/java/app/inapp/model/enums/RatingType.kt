package app.inapp.model.enums

/**
 * The in-app style's RatingType setting; the style classes only hold and print it.
 */
enum class RatingType
