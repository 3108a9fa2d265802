/*
 * A zero-argument Kotlin function holding a VelvilixAISocketService for its native invoke; the
 * class-load block calls Loader.l before first use.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class SocketServiceFunction0 implements Function0 {
    public final VelvilixAISocketService service;

    static {
        Loader.l(-1202158465);
    }
    public SocketServiceFunction0(VelvilixAISocketService service) {
        this.service = service;
    }

    @Override
    public final native Object invoke();
}
