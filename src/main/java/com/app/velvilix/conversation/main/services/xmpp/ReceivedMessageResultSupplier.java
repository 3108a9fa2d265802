/*
 * Stateless Function0 returning whatever ReceivedMessageManager.createDefaultResult yields, called
 * anew on each invoke.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlin.jvm.functions.Function0;

public final class ReceivedMessageResultSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return ReceivedMessageManager.createDefaultResult();
    }

}
