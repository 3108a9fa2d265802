package app.ui.search

/**
 * Points an image can be anchored to: center, top-left or bottom-right.
 */
enum class ImageAnchor {
    CENTER,
    TOP_LEFT,
    BOTTOM_RIGHT
}
