package app.cards2.types

/**
 * The layout a card template uses; its "type" names one of them (uppercased).
 */
enum class ContainerType {
    BASIC,
    ILLUSTRATION
}
