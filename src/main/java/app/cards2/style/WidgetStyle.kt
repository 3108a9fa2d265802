package app.cards2.style

/**
 * The style a template gives one widget: its background colour ("" when the template sets none).
 */
open class WidgetStyle(val bgColor: String)
