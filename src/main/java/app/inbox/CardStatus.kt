package app.inbox

/**
 * Enum class representing the status of a card.
 * Defines two possible states: SHOW and HIDDEN.
 */
enum class CardStatus {
    /**
     * Adding a constant breaks compilation of exhaustive when expressions over CardStatus.
     */
    SHOW,
    HIDDEN,
}
