/*
 * On the IO dispatcher, collects the view model's resultFlowCopy and, for each non-null string it
 * emits, removes that message from the fragment. Null emissions are ignored.
 */
package app.search2

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SearchMessagesCollector(
    private val fragment: SearchAllFragment
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            SearchTextFlowCollector(fragment).invoke()
        }
    }

    class SearchTextFlowCollector(
        private val fragment: SearchAllFragment
    ) {

        suspend operator fun invoke() {
            // collect suspends until the flow completes, so invoke does not return before then.
            fragment.searchAllViewModel.resultFlowCopy.collect(SearchTextEmitter(fragment))
        }

        class SearchTextEmitter(
            private val fragment: SearchAllFragment
        ) : FlowCollector<String?> {

            override suspend fun emit(value: String?) {
                if (value != null) {
                    fragment.removeMessage(value)
                }
            }
        }
    }
}
