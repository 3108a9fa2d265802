/*
 * A zero-argument Kotlin function that captures a service, a String and a value of any type at
 * construction. Those three final fields are the state its native invoke has from Java.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class SocketServiceTextValueFunction0 implements Function0 {
    public final VelvilixAISocketService service;
    public final String text;
    public final Object value;

    static {
        Loader.l(-1417616820);
    }
    public SocketServiceTextValueFunction0(VelvilixAISocketService service, String text, Object value) {
        this.service = service;
        this.text = text;
        this.value = value;
    }

    @Override
    public final native Object invoke();
}
