/*
 * Forwards each emitted value, cast to a list of document items, into the view model's gifsFlow
 * through non-suspending tryEmit.
 */
package app.search2

import com.app.velvilix.conversation.main.ui.contactdetails.documents.DocumentItemData as DocumentItem
import kotlinx.coroutines.flow.FlowCollector

class PhotoResultCollector<T>(private val viewModel: SearchViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.gifsFlow.tryEmit(value as List<DocumentItem>)
    }
}
