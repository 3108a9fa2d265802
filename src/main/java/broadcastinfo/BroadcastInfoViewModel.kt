/*
 * Holds the starred message count as a StateFlow that starts at 0. The mutable flow is public, so
 * helpers can write to it.
 */
package broadcastinfo

import app.chat.admin.GroupInfoView
import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for broadcast detail state.
 */
class BroadcastInfoViewModel : BaseViewModel<GroupInfoView>() {

    val _starredCount = MutableStateFlow(0)
    val starredCountFlow: StateFlow<Int> = _starredCount
}
