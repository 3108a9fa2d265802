package app.calllog.details

import androidx.lifecycle.MutableLiveData
import com.app.velvilix.conversation.main.entities.CallMessage

/**
 * Creates the holder of the call-log messages on the first read of [CallLogViewModel.messages];
 * loadCallMessages posts the list read from the database into it.
 */
internal class CallLogMessagesInitializer : () -> MutableLiveData<List<CallMessage>> {
    override fun invoke(): MutableLiveData<List<CallMessage>> = MutableLiveData()
}
