/*
 * Kotlin Function0 whose result depends on the index fixed at construction: 0 calls
 * ReceivedMessageManager.createMessageList afresh on each invoke, while any other index, negative
 * ones included, returns kx.B_2.b.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import kotlin.jvm.functions.Function0;

public final class ReceivedMessageListSupplier implements Function0 {
    public final int caseIndex;


    public ReceivedMessageListSupplier(int i) {
        this.caseIndex = i;
    }


    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ReceivedMessageManager.createMessageList();
            default:
                return kx.B_2.b;
        }
    }
}
