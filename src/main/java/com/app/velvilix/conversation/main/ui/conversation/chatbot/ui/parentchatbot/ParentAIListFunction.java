package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Passes its argument to FragmentParentVelvilixAI.onListUpdated as a List. An argument of any other
 * type throws ClassCastException.
 */
public final class ParentAIListFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return FragmentParentVelvilixAI.onListUpdated((List) obj);
    }
}
