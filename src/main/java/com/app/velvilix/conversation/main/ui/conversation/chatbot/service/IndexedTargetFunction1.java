/*
 * A Kotlin one-argument function object that holds a target object and an int index. Its invoke is
 * native, so how they shape the result is not defined in Java.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class IndexedTargetFunction1 implements Function1 {
    public final int index;
    public final Object target;

    static {
        // Runs once at class load, before any constructor or native invoke of this class.
        Loader.l(1665775928);
    }
    public IndexedTargetFunction1(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final native Object invoke(Object input);
}
