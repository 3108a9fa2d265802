/*
 * Kotlin Function0 choosing its result by the index fixed at construction: 0 calls
 * ReceivedMessageManager.createMessageSet on every invoke, and every other index returns t_2.b.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlin.jvm.functions.Function0;

import kx.t_2;

public final class ReceivedMessageSetSupplier implements Function0 {
    public final int caseIndex;


    public ReceivedMessageSetSupplier(int i) {
        this.caseIndex = i;
    }


    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ReceivedMessageManager.createMessageSet();
            default:
                return t_2.b;
        }
    }
}
