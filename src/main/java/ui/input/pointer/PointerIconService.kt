package ui.input.pointer

interface PointerIconService {
    /**
     * resetPointerIcon passes null when no pressed ancestor is left to take over the icon.
     */
    fun setIcon(pointerIcon: PointerIcon?)
}

/**
 * The pointer icon service of the composition; null where none is provided.
 */
val LocalPointerIconService = androidx.compose.runtime.staticCompositionLocalOf<PointerIconService?> { null }
