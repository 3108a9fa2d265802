/*
 * Works out whether the current account is an owner-level admin of a given conversation and
 * publishes the answer both to a LiveData and to an optional callback. The database lookup and the
 * comparison run on ioDispatcher inside viewModelScope, so the check is cancelled along with the
 * ViewModel, while the callback is always switched back to mainDispatcher.
 */
package app.chat.admin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.velvilix.conversation.main.xmpp.Jid

abstract class AdminStatusViewModel<N> : BaseViewModel<N>() {

    /**
     * Starts as false, so observers see non-admin until a check has finished.
     */
    private val adminStatus: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(false)
    }

    fun checkAffiliation(jid: Jid?, callback: ((Boolean) -> Unit)?) {
        viewModelScope.launch(ioDispatcher) {
            // A null jid reports false to the callback but leaves adminStatus untouched.
            if (jid == null) {
                withContext(mainDispatcher) {
                    callback?.invoke(false)
                }
                return@launch
            }
            val groupJid = jid.toString()
            val myJid = AccountUtils.getAccountOrNull()?.jid?.asBareJid()?.toString()
            val affiliation = GroupMembersDataBaseManager.getUserAffiliation(
                groupJid,
                myJid ?: ""
            )
            // Group owners and channel creators are treated as admins
            val isAdmin =
                affiliation.equals(
                    VelvilixApp.getAppContext().resources.getString(R.string.chat_affiliation_owner),
                    ignoreCase = true
                ) ||
                        affiliation.equals(
                            "ch_creator",
                            ignoreCase = true
                        )
            // postValue is used because this runs off the main thread, so observers may receive
            // the value after the callback has already fired.
            adminStatus.postValue(isAdmin)
            withContext(mainDispatcher) {
                callback?.invoke(isAdmin)
            }
        }
    }

    val adminLiveData: MutableLiveData<Boolean>
        get() = adminStatus
}
