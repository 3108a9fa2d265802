/*
 * Sends an unblock request for one conversation through the shared XMPP connection service. It
 * returns Unit so it can serve as a Kotlin no-argument function.
 */
package app.forward;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnblockRequestTask implements Function0<Unit> {
    public final Conversation conversation;

    public UnblockRequestTask(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public final Unit invoke() {
        XmppConnectionService service = XmppConnectionService.xmppConnectionServiceRef;
        // With no service held in the static reference, the request is dropped without any error.
        if (service != null) {
            service.sendUnblockRequest(this.conversation);
        }
        return Unit.INSTANCE;
    }
}
