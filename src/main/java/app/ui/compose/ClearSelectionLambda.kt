package app.ui.compose

import semantics.ComposerScope
import semantics.SelectionKeys

/**
 * Stateless semantics block that marks the node as a popup by setting the popup key.
 */
object ClearSelectionLambda : (ComposerScope) -> Unit {
    override fun invoke(scope: ComposerScope) {
        scope.set(SelectionKeys.isPopup, Unit)
    }
}
