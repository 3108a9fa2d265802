/*
 * Draws one contact row for a given index, passing it the current search query and the selection
 * callback.
 */
package app.chat.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.contacts2.ContactComposables
import report.ContactModel

class ListItemContent(
    private val items: List<ContactModel>,
    private val textState: MutableState<String>,
    private val onSelect: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content(
        index: Int
    ) {
        val item = items[index]

        // Reading textState.value here makes the row recompose when the query changes.
        ContactComposables.ContactRow(
            contact = item,
            searchQuery = textState.value,
            onContactSelected = remember(onSelect) {
                // Keyed on onSelect, so the same adapter is kept until a different callback
                // arrives.
                StringCallbackAdapter(onSelect)
            }
        )
    }
}
