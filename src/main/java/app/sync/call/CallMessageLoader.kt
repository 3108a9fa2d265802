/*
 * Reads the call message for the view model's current callId on the IO dispatcher. If one is
 * found, it publishes it through LiveData.
 */
package app.sync.call

import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import kotlinx.coroutines.withContext

class CallMessageLoader(private val viewModel: CallViewModel) {

    suspend fun load() {
        var callMessage: CallMessage? = null
        withContext(viewModel.ioDispatcher) {
            callMessage =
                CallMessageDataBaseManager.getCallMessage(viewModel.callId)
        }
        // This block only switches to the main dispatcher and back. postValue below can be called
        // from any thread.
        withContext(viewModel.mainDispatcher) {
            // only passes through the main dispatcher
        }
        // If no message is found, nothing is posted and any earlier value stays.
        callMessage?.let {
            viewModel.callMessage.postValue(it)
        }
    }
}
