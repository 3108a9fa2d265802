/*
 * Starts the view model's fetch-and-collect work in its viewModelScope, which cancels that work
 * when the view model is cleared.
 */
package app.amount.sheet

import app.messages.feed.EncryptedMessageSource
import app.messages.feed.FetchAndCollectLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class InitViewModelCoroutine(private val viewModel: EncryptedMessageSource) {
    fun run() {
        viewModel.viewModelScope.launch { FetchAndCollectLambda(viewModel)() }
    }
}
