/*
 * A one-argument Kotlin function bound to a VelvilixAISocketService. invoke is native, and the
 * service is the only field it carries from Java.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class SocketServiceActionFunction1 implements Function1 {
    public final VelvilixAISocketService service;

    static {
        Loader.l(306737067);
    }
    public SocketServiceActionFunction1(VelvilixAISocketService service) {
        this.service = service;
    }

    @Override
    public final native Object invoke(Object input);
}
