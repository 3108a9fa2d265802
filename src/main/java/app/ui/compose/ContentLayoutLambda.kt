/*
 * Emits one layout node for popup content. Its modifier adds popup semantics, hands a remembered
 * PopupSizeUpdater to d_2.a, and applies an alpha taken from canCalculatePosition; the updater is
 * rebuilt only when the state object changes. Node setup follows a fixed order: start, create or
 * reuse, then measure policy, composition locals, key hash and modifier, then content, then end.
 */
package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.layout.d_2
import composable.ComposableLambdaFactory
import draw.AlphaModifiers
import keyhash.KeyHashUpdater
import node.ComposeUiNode
import runtime.ApplierChecks
import runtime.ComposeNodeSetter
import androidx.compose.runtime.Composer
import runtime.StateHolder
import semantics.DragModifier
import unit.PopupSize

class ContentLayoutLambda(
    private val state: NotificationIconUtils,
    private val content: StateHolder<(Composer, Int) -> Unit>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed decide skipping. With changed = 2, (2 and 3) xor 2 = 0, so
        // the body is skipped whenever composer.skipping is true. With changed = 3 the result is
        // 1, so the body always runs.
        if ((changed and 3 xor 2) != 0 || !composer.skipping) {
            val modifier = DragModifier.semantics(Modifier, ClearSelectionLambda, false)
            val anchorPositionCalculator = state

            val calculationChanged = composer.changed(anchorPositionCalculator)
            var calculationScope = composer.rememberedValue()

            // Composer.Empty means nothing has been remembered yet, as on first composition, so
            // that case also builds and stores an updater.
            if (calculationChanged || calculationScope === Composer.Empty) {
                calculationScope = PopupSizeUpdater(anchorPositionCalculator)
                composer.updateRememberedValue(calculationScope)
            }
            // Fully transparent until the popup position can be calculated
            val offsetPx = AlphaModifiers.alpha(
                d_2.a(modifier, calculationScope as (PopupSize) -> Unit),
                if (anchorPositionCalculator.canCalculatePosition) 1.0f else 0.0f
            )
            val content2 = ComposableLambdaFactory.composableLambda(606497925, ContentSlotLambda(content), composer)
            val block = SearchUiState
            val compositeKeyHash1 = composer.compoundKeyHash
            val measureBlocks4 = composer.currentCompositionLocalMap
            val setValueBlock = c_2.c(composer, offsetPx)
            val nodeFactory = ComposeUiNode.Constructor
            val compositeKeyInitializer = ComposeUiNode.SetCompositeKeyHash
            if (composer.applier == null) {
                ApplierChecks.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposeNodeSetter.set(composer, block, ComposeUiNode.SetMeasurePolicy)
            ComposeNodeSetter.set(composer, measureBlocks4, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is written on insertion, or when the remembered value differs from
            // compoundKeyHash, so an unchanged node skips the write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash1) {
                KeyHashUpdater.update(compositeKeyHash1, composer, compositeKeyHash1, compositeKeyInitializer)
            }
            ComposeNodeSetter.set(composer, setValueBlock, ComposeUiNode.SetModifier)
            // Content runs after the node is started and before endNode, so anything it emits is
            // placed under this node. The flag 6 has low bits (6 and 3) = 2.
            content2.invoke(composer, 6)
            composer.endNode()
            return
        }
        composer.skipToGroupEnd()
    }
}
