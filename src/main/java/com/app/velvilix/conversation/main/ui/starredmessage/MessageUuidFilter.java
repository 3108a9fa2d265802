/*
 * A Kotlin one-argument predicate that matches messages whose UUID equals the UUID of the message
 * captured at construction.
 */
package com.app.velvilix.conversation.main.ui.starredmessage;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function1;

public final class MessageUuidFilter implements Function1 {
    public final Message message;

    public MessageUuidFilter(Message message) {
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        // Two null UUIDs count as a match, and a non-Message argument throws ClassCastException.
        return java.util.Objects.equals(((Message) obj).getUuid(), message.getUuid());
    }
}
