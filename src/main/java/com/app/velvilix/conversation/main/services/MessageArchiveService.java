package com.app.velvilix.conversation.main.services;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The message archive queries (history fetched from the server) that are running, per
 * conversation. The parser asks a message's query how to file it: catch-up or older history, and
 * in which order the pages come.
 */
public class MessageArchiveService {

    public enum PagingOrder {
        NORMAL,
        REVERSE
    }

    private final XmppConnectionService service;
    private final ReceivedMessageManager receivedMessageManager;
    private final List<MessageArchiveQuery> queries = new ArrayList<>();

    public MessageArchiveService(XmppConnectionService service, ReceivedMessageManager receivedMessageManager) {
        this.service = service;
        this.receivedMessageManager = receivedMessageManager;
    }

    /** One archive query: a catch-up after a reconnect, or a page of older history. */
    public static class MessageArchiveQuery {
        private final Conversation conversation;
        private final boolean catchup;
        private final PagingOrder pagingOrder;
        private int actualInThisQuery = 0;

        public MessageArchiveQuery(Conversation conversation, boolean catchup, PagingOrder pagingOrder) {
            this.conversation = conversation;
            this.catchup = catchup;
            this.pagingOrder = pagingOrder;
        }

        public Conversation getConversation() {
            return conversation;
        }

        public boolean isCatchup() {
            return catchup;
        }

        public PagingOrder getPagingOrder() {
            return pagingOrder;
        }

        /** How many messages this query has filed so far; reverse pages insert there. */
        public int getActualInThisQuery() {
            return actualInThisQuery;
        }

        public void incrementActualMessageCount() {
            actualInThisQuery++;
        }

        /** A query of the conversation's own archive names the true sender of a group message. */
        public boolean safeToExtractTrueCounterpart() {
            return conversation != null;
        }
    }

    public void add(MessageArchiveQuery query) {
        synchronized (queries) {
            queries.add(query);
        }
    }

    /** Stops the conversation's running queries. */
    public void kill(Conversation conversation) {
        synchronized (queries) {
            for (Iterator<MessageArchiveQuery> it = queries.iterator(); it.hasNext(); ) {
                if (it.next().getConversation() == conversation) {
                    it.remove();
                }
            }
        }
    }

    public boolean isCatchingUp(Conversation conversation) {
        synchronized (queries) {
            for (MessageArchiveQuery query : queries) {
                if (query.isCatchup() && query.getConversation() == conversation) {
                    return true;
                }
            }
        }
        return false;
    }
}
