package app.cards2.style

/**
 * A text widget's style; fontSize is -1 when the template sets none.
 */
class TextStyle(bgColor: String, val fontSize: Int) : WidgetStyle(bgColor)
