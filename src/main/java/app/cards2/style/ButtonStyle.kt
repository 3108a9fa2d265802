package app.cards2.style

/**
 * A button widget's style; fontSize is -1 when the template sets none.
 */
class ButtonStyle(bgColor: String, val fontSize: Int) : WidgetStyle(bgColor)
