package ui.input.pointer

/**
 * An icon shown for the pointer.
 */
interface PointerIcon {
    /**
     * The empty companion allows extensions to be declared on PointerIcon.Companion.
     */
    companion object
}
