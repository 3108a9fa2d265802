package broadcastinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Loads the broadcast's starred message count (off the main thread) into starredCountFlow. */
fun BroadcastInfoViewModel.getBroadcastMemberInfo(conversationUuid: String) {
    viewModelScope.launch(ioDispatcher) {
        LoadStarredCountCoroutine(this@getBroadcastMemberInfo, conversationUuid).run()
    }
}
