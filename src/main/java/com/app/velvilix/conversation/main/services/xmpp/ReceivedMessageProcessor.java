/*
 * Kotlin Function1 that casts its argument to Message and passes it, with the manager fixed at
 * construction, to ReceivedMessageManager.processMessage, returning that result; a non-Message
 * argument throws ClassCastException, while null passes the cast.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function1;

public final class ReceivedMessageProcessor implements Function1 {

    public final ReceivedMessageManager manager;

    public ReceivedMessageProcessor(ReceivedMessageManager manager) {
        this.manager = manager;
    }


    @Override
    public final Object invoke(Object obj) {
        ReceivedMessageManager manager = this.manager;
        return ReceivedMessageManager.processMessage((Message) obj, manager);
    }
}
