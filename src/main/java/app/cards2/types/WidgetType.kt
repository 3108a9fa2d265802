package app.cards2.types

/**
 * The kinds of widget a card container holds; a template's widget "type" names one of them
 * (uppercased).
 */
enum class WidgetType {
    BUTTON,
    IMAGE,
    TEXT
}
