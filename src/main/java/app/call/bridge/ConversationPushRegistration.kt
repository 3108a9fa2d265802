/*
 * Subscribes to a push topic named after the local part of the conversation's bare JID, passing
 * the result of huaweiMobileServicesAvailable(). It then emits a group-info event on eventFlow.
 */
package app.call.bridge

import androidx.lifecycle.viewModelScope
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import app.util4.simpleTagName as getClassTag
import invitelink.InviteLinkState
import kotlinx.coroutines.launch

internal fun HuaweiPushViewModel.callSubMobileGroup(conversation: Conversation) {
    viewModelScope.launch {
        val isHuaweiLogin = huaweiPushManager.huaweiMobileServicesAvailable()
        ChatUtils2.subscribeToTopic2(
            VelvilixApp.getInstance().applicationContext,
            conversation.jid.asBareJid().local,
            getClassTag(this),
            isHuaweiLogin
        )
        // Emitted after the subscribe call returns, with showToast set to false.
        eventFlow.emit(InviteLinkState.FetchGroupInfoToastFailedState(jid = conversation.jid, showToast = false))
    }
}
