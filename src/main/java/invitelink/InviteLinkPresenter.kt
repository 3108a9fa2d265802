package invitelink

import app.conversation.messageitems.MessageItemBuilder
import com.app.velvilix.base.BaseViewModel

class InviteLinkPresenter : BaseViewModel<InviteLinkView>() {

    /**
     * Must be assigned before ShareOptionsCoroutine.run, which reads its context for item titles.
     */
    lateinit var settingsDataFactory: MessageItemBuilder

}
