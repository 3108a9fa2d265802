/*
 * Bridges Conversation.OnMessageFound to a static method: each message found is passed, together
 * with the manager fixed at construction, to ReceivedMessageManager.handleFoundMessage, and
 * nothing is returned or kept.
 */
package com.app.velvilix.conversation.main.services.xmpp;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.Message;

public final class ReceivedMessageFoundListener implements Conversation.OnMessageFound {

    public final ReceivedMessageManager manager;

    public ReceivedMessageFoundListener(ReceivedMessageManager manager) {
        this.manager = manager;
    }


    @Override
    public final void onMessageFound(Message message) {
        ReceivedMessageManager.handleFoundMessage(message, manager);
    }
}
