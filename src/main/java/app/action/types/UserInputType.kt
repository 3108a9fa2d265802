package app.action.types

/**
 * The kind of user input a UserInputAction reads.
 */
enum class UserInputType {
    RATING
}
