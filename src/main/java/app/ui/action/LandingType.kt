package app.ui.action

/**
 * Defines the landing types.
 */
internal enum class LandingType {
    /**
     * Ordinals follow declaration order; inserting or reordering constants shifts them.
     */
    SCREEN,
    DEEP_LINKING,
    RICH_LANDING
}
