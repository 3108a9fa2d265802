/*
 * A two-argument Kotlin function that captures a VelvilixAISocketService and a String, both final
 * and fixed at construction. Its native invoke gets the two call arguments alongside them.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

public final class SocketServiceTextPairFunction2 implements Function2 {
    public final VelvilixAISocketService service;
    public final String text;

    static {
        Loader.l(-1095633852);
    }
    public SocketServiceTextPairFunction2(VelvilixAISocketService service, String text) {
        this.service = service;
        this.text = text;
    }

    @Override
    public final native Object invoke(Object first, Object second);
}
