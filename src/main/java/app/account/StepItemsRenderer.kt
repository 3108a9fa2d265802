/*
 * Draws one lazy-list item by passing the step at the given index to renderStep, so the index must
 * be within steps.
 */
package app.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kyc.KycStepInfo

internal class StepItemsRenderer(val steps: List<KycStepInfo>) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        renderStep(step = steps[index])
    }
}
