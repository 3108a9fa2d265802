/*
 * A stateless Kotlin one-argument function whose invoke is native; Loader.l runs once at class
 * load.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class SocketFunction1 implements Function1 {
    static {
        Loader.l(1923532085);
    }
    @Override
    public final native Object invoke(Object input);
}
