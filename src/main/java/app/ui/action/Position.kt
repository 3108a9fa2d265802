/*
 * Enumerates five placements: anywhere, top, bottom, or either bottom corner.
 */
package app.ui.action

enum class Position {
    ANY,
    TOP,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
