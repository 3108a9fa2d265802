/*
 * Holds an input flow and an output flow, each kept in a MutableSharedFlow with a replay of one
 * and exposed read-only, plus a conversation resolved once.
 */
package com.app.velvilix.ui.settings.fragment.explore.comeraai.audio

import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import lk.XmppConstants
import com.app.velvilix.conversation.main.xmpp.Jid as JidUtils

class AiTranslatorViewModel : BaseViewModel2<Unit>() {
    val inputChannel = MutableSharedFlow<Any>(1)
    val inputFlow = inputChannel.asSharedFlow()
    val outputChannel = MutableSharedFlow<Any>(1)
    val outputFlow = outputChannel.asSharedFlow()
    /**
     * Looked up or created once, when the view model is built, and null if the service reference
     * is null at that moment.
     */
    val conversation: Conversation? = XmppConnectionService.xmppConnectionServiceRef?.findOrCreateConversation(
        JidUtils.parse(XmppConstants.ServerConfig.DEFAULT_JID)
    )


}
