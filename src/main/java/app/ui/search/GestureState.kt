package app.ui.search

/**
 * States a touch gesture can be in, from none through animated zoom.
 */
enum class GestureState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
