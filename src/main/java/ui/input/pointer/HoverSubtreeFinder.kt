package ui.input.pointer

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction

/**
 * Records the last visited [PointerHoverIconModifierNode] with the pointer down and skips
 * the subtree of such a node when it overrides its descendants.
 */
internal class HoverSubtreeFinder : (PointerHoverIconModifierNode) -> TraverseDescendantsAction {
    /**
     * Stays null if no visited node is pressed. Otherwise it holds the last pressed node in
     * traversal order.
     */
    var target: PointerHoverIconModifierNode? = null
    override fun invoke(node: PointerHoverIconModifierNode): TraverseDescendantsAction {
        var traversalAction = TraverseDescendantsAction.ContinueTraversal
        if (node.pointerDown) {
            target = node
            // Skipping the subtree keeps pressed descendants from replacing an overriding pressed
            // node as target.
            if (node.overridesDescendants) {
                // Skip the subtree because this node overrides its descendants.
                traversalAction = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
        }
        return traversalAction
    }
}
