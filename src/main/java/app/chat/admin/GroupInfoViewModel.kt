package app.chat.admin

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.call.SecureSettings
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.conversation.main.ui.conversation.GroupInfoUpdateAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class GroupInfoViewModel : BaseViewModel<GroupInfoView>() {

    lateinit var repository: SecureSettings

    /**
     * Nothing here forces these lazies; each factory runs on first access, not at construction.
     */
    val initialState = lazy(ViewModelFactory(0))

    val membersLiveData: MutableLiveData<Boolean> by lazy(ChangeMemberStatusTask())

    val adminsLiveData by lazy(AdminsLiveDataFactory())

    val mutedLiveData by lazy(ContactNicknameSync())

    val starredCount = MutableLiveData(0)

    val descriptionLiveData: Lazy<MutableLiveData<String>> = lazy(DescriptionLiveDataFactory())

    init {
        // This flow is created but never kept
        MutableStateFlow(0.0f)
    }

    /**
     * Action -1 with a placeholder value marks the state before any setState call.
     */
    private val mutableState = MutableStateFlow(
        Pair(Any(), -1)
    )

    val state: StateFlow<Pair<Any, Int>> = mutableState.asStateFlow()

    /** The chat the hosting chat screen shows; its info screens share this model with it. */
    var conversation: Conversation? = null

    /** Whether the chat's list shows the newest message first. */
    var reverseStacking: Boolean? = null

    /** A screen result that arrived before the chat screen could handle it. */
    val pendingActivityResult = MutableLiveData<ActivityResult?>()

    fun getMessages(): List<Message> = conversation?.messages.orEmpty()

    fun setState(@GroupInfoUpdateAction action: Int, value: Any) {

        // Replaces the whole pair, so only the latest action survives; earlier unread updates are
        // lost.
        mutableState.update {
            Pair(value, action)
        }
    }
}
