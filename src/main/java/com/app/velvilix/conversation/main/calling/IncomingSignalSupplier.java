package com.app.velvilix.conversation.main.calling;

import kotlin.jvm.functions.Function0;

/**
 * Lazily fetches the own JID each time it is invoked; no result is cached.
 */
public final class IncomingSignalSupplier implements Function0 {

    public IncomingSignalSupplier() {
    }

    @Override
    public final Object invoke() {
        return IncomingSignalHandler.fetchOwnJid();
    }
}
