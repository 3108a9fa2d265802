package ui.input.pointer

interface PointerIconService {
    /**
     * resetPointerIcon passes null when no pressed ancestor is left to take over the icon.
     */
    fun setIcon(pointerIcon: PointerIcon?)
}
