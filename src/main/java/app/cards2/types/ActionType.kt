package app.cards2.types

/**
 * The action types a card template can carry.
 */
enum class ActionType {
    NAVIGATE
}
