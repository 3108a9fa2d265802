/*
 * Bridges socket.io event listening to a Kotlin one-argument function held in callback. Loader.l
 * runs once when the class loads, before any listener is built.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

import io.socket.emitter.Emitter;

public final class SocketCallbackAdapter implements Emitter.Listener {
    public final Function1 callback;

    static {
        Loader.l(1877577456);
    }
    public SocketCallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    /**
     * Receives the event's argument array and passes it on to callback.
     */
    @Override
    public final void call(Object[] args) {
        // Whatever invoke returns is dropped, because Emitter.Listener.call returns void.
        callback.invoke(args);
    }
}
