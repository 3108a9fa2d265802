/*
 * Fills a lazy list with a header item followed by one row per contact. The contact list is read
 * from its State each time the builder runs.
 */
package app.chat.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import report.ContactModel

class LazyListBuilder(
    private val textState: MutableState<String>,
    private val itemsState: State<List<ContactModel>>,
    private val onItemSelected: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item(
            content = ComposableConstants.headerContent
        )

        val items = itemsState.value

        // Built once per invocation and shared by every row lambda below.
        val listItemContent = ListItemContent(
            items = items,
            textState = textState,
            onSelect = onItemSelected
        )

        // Every contact maps to a null content type through NullLambda.
        listScope.items(
            count = items.size,
            contentType = ListItemLookup(
                nullMapper = NullLambda.instance,
                items = items
            ),
            itemContent = { index ->
                with(listItemContent) { Content(index) }
            }
        )
    }
}
