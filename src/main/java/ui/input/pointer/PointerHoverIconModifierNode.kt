package ui.input.pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.node.traverseDescendants
import androidx.compose.ui.unit.IntSize

/**
 * Modifier node that sets the pointer icon, giving precedence to pressed ancestors that
 * override the icons of their descendants.
 */
internal class PointerHoverIconModifierNode(
    var pointerIcon: AndroidPointerIcon,
    var overridesDescendants: Boolean
) : Modifier.Node(), TraversableNode, PointerInputModifierNode,
    CompositionLocalConsumerModifierNode {
    // Set by a press event, cleared when the icon is reset.
    var pointerDown = false

    /**
     * Every instance shares this key, which lets the ancestor and descendant traversals find other
     * nodes of this class.
     */
    override val traverseKey: Any = "androidx.compose.ui.input.pointer.PointerHoverIcon"

    override fun onDetach() {
        resetPointerIcon()
    }

    fun updatePointerIcon() {
        // Use the icon of the outermost pressed ancestor that overrides descendants,
        // otherwise this node's own icon.
        var overridingNode: PointerHoverIconModifierNode? = null
        // The lambda always returns true, so the traversal visits every ancestor. Later matches
        // overwrite earlier ones, so the outermost overriding pressed ancestor wins.
        traverseAncestors {
            if (it.overridesDescendants && it.pointerDown) {
                overridingNode = it
            }
            true
        }
        val icon = overridingNode?.pointerIcon ?: pointerIcon
        currentValueOf(LocalPointerIconService)?.setIcon(icon)
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        // Press state changes only on the Main pass, so each event updates it once.
        if (pass == PointerEventPass.Main) {
            when (pointerEvent.type) {
                PointerEventType.Press -> {
                    pointerDown = true
                    onPointerPressed()
                }
                PointerEventType.Release -> resetPointerIcon()
            }
        }
    }

    /**
     * Manage the hierarchy of pointer press down events.
     */
    fun onPointerPressed() {
        var cancelInheritance = false
        // A node that overrides descendants takes the icon even when a descendant is already
        // pressed.
        if (!overridesDescendants) {
            // Check descendants if I'm not overriding them.
            traverseDescendants {
                if (it.pointerDown) {
                    // cancel traversal because I have a descendant that is down
                    cancelInheritance = true
                    return@traverseDescendants TraverseDescendantsAction.CancelTraversal
                }
                TraverseDescendantsAction.ContinueTraversal
            }
        }
        // If a pressed descendant exists, its icon stays in place.
        if (!cancelInheritance) {
            updatePointerIcon()
        }
    }

    fun resetPointerIcon() {
        // The guard makes later resets no-ops after the first one clears pointerDown, whether they
        // come from a release, a cancel or a detach.
        if (pointerDown) {
            pointerDown = false
            if (isAttached) {
                // Hand the icon over to the nearest pressed ancestor, or to an outer pressed
                // one that overrides descendants; clear the icon if there is none.
                var iconNode: PointerHoverIconModifierNode? = null
                traverseAncestors {
                    // The nearest pressed ancestor is taken first. Any further-out pressed
                    // ancestor that overrides descendants then replaces it, and the outermost such
                    // ancestor wins.
                    if (iconNode == null && it.pointerDown) {
                        iconNode = it
                    } else if (iconNode != null && it.overridesDescendants && it.pointerDown) {
                        iconNode = it
                    }
                    true
                }
                // setIcon(null) is called only when no pressed ancestor is found.
                iconNode?.updatePointerIcon() ?: currentValueOf(LocalPointerIconService)?.setIcon(null)
            }
        }
    }

    /**
     * Cancellation is handled the same way as a release.
     */
    override fun onCancelPointerInput() {
        resetPointerIcon()
    }
}
