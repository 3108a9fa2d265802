/*
 * Stateless Function0 that calls XmppServiceRestApiManager.getAcknowledgedMessages on every invoke
 * and returns its result.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlin.jvm.functions.Function0;

public final class XmppRestApiManagerSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return XmppServiceRestApiManager.getAcknowledgedMessages();
    }

}
