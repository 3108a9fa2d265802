package ui.input.pointer

/**
 * Contains the system-defined pointer icon types.
 */
object PointerIcons {

    /**
     * The icon representing the default pointer.
     */
    val Default = AndroidPointerIcon(1000)

    /**
     * The crosshair pointer icon.
     */
    val Crosshair = AndroidPointerIcon(1007)

    /**
     * The text pointer icon.
     */
    val Text = AndroidPointerIcon(1008)

    /**
     * The icon representing a hand pointer that is typically used to indicate that a link is being
     * hovered.
     */
    val Hand = AndroidPointerIcon(1002)
}
