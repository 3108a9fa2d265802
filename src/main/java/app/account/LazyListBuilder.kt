/*
 * Builds a lazy list with a logo header, then a fixed content item, then one step item for each
 * instruction entry.
 */
package app.account

import androidx.compose.foundation.lazy.LazyListScope

class LazyListBuilder(
    private val items: List<KYCInstructionsUiItem>?,
    private val spacing: Float,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            HeaderItem(
                padding = spacing
            )
        }
        scope.item {
            ItemComposables.itemContent(this)
        }
        // A null or empty list still shows the header and content rows. Each step gets its index
        // and the whole list.
        if (items != null && items.isNotEmpty()) {
            scope.items(items.size) {
                StepItemsRenderer(
                    it,
                    items
                )
            }
        }
    }
}
