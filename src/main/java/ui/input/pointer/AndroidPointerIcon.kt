package ui.input.pointer

/**
 * A system pointer icon, named by its android.view.PointerIcon type constant.
 */
class AndroidPointerIcon(val type: Int) : PointerIcon
