package com.app.velvilix.conversation.main.xmpp.mam;

/**
 * A point in a message archive: a time and, where known, the server id of the message there.
 */
public class MamReference {

    private final long timestamp;
    private final String reference;

    public MamReference(long timestamp) {
        this(timestamp, null);
    }

    public MamReference(long timestamp, String reference) {
        this.timestamp = timestamp;
        this.reference = reference;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getReference() {
        return reference;
    }
}
