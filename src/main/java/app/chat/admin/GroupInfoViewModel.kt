package app.chat.admin

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.call.SecureSettings
import com.app.velvilix.base.BaseViewModel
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

    val adminsLiveData by lazy(UiUtils())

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

    fun setState(@GroupInfoUpdateAction action: Int, value: Any) {

        // Replaces the whole pair, so only the latest action survives; earlier unread updates are
        // lost.
        mutableState.update {
            Pair(value, action)
        }
    }
}
