package app.calllog.details

import com.app.velvilix.conversation.main.persistance.CallMessageDataBaseManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads the call-log messages for [key] on the IO dispatcher and hands the result
 * to the ViewModel-held LiveData.
 */
internal suspend fun loadCallMessages(
    scope: CoroutineScope,
    viewModel: CallLogViewModel,
    key: String
) {
    // The database read runs on IO. This function suspends until it finishes, and a failure in the
    // read is rethrown by await.
    val deferred = scope.async(Dispatchers.IO) {
        CallMessageDataBaseManager.getAllCallMessages(key)
    }
    val list = deferred.await()
    // The loaded list, possibly empty, is posted to the messages holder.
    viewModel.messages.postValue(list)
}
