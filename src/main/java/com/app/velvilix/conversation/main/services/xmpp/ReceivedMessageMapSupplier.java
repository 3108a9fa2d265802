/*
 * Kotlin Function0 choosing its result by the index fixed at construction: 0 calls
 * ReceivedMessageManager.createMessageMap on every invoke, and every other index returns w_2.b.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlin.jvm.functions.Function0;

import kx.w_2;

public final class ReceivedMessageMapSupplier implements Function0 {
    public final int caseIndex;


    public ReceivedMessageMapSupplier(int i) {
        this.caseIndex = i;
    }


    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ReceivedMessageManager.createMessageMap();
            default:
                return w_2.b;
        }
    }
}
