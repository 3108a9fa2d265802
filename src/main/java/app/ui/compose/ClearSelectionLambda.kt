/*
 * Sets SemanticsProperties.IsPopup on the receiving semantics node, marking that node as a popup.
 */
package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as ComposerScope
import androidx.compose.ui.semantics.SemanticsProperties as SelectionKeys

object ClearSelectionLambda : (ComposerScope) -> Unit {
    override fun invoke(scope: ComposerScope) {
        scope.set(SelectionKeys.IsPopup, Unit)
    }
}
