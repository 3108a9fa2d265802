/*
 * A two-argument Kotlin function bound to a VelvilixAISocketService. invoke is native and receives
 * both call arguments, and Loader.l runs at class load.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

public final class SocketServiceFunction2 implements Function2 {
    public final VelvilixAISocketService service;

    static {
        Loader.l(-288101078);
    }
    public SocketServiceFunction2(VelvilixAISocketService service) {
        this.service = service;
    }

    @Override
    public final native Object invoke(Object first, Object second);
}
