package com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import lk.XmppConstants
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils

class ImageCreatorViewModel : BaseViewModel2<Unit>() {
    /**
     * Computed once; null whenever the connection service is absent at creation.
     */
    val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(JidUtils.parse(XmppConstants.ServerConfig.DEFAULT_JID))
    val promptState = MutableStateFlow("")
    val promptFlow = promptState.asStateFlow()

}
