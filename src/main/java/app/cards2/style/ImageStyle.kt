package app.cards2.style

/**
 * An image widget's style: only the background colour.
 */
class ImageStyle(bgColor: String) : WidgetStyle(bgColor)
