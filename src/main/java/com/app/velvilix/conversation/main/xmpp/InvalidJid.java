package com.app.velvilix.conversation.main.xmpp;

import com.app.velvilix.conversation.main.xml.Element;

/**
 * A jid text that does not parse (a bad stanza attribute, a bad stored row). It keeps the text as
 * it came, so it prints and compares as that text, and callers tell it apart with isValid.
 */
public final class InvalidJid extends Jid {

    public InvalidJid(String value) {
        super(null, value, null);
    }

    /** A missing jid (null) counts as valid; only an unparsed one is not. */
    public static boolean isValid(Jid jid) {
        return !(jid instanceof InvalidJid);
    }

    /** The packet names a sender and that sender parsed. */
    public static boolean hasValidFrom(Element packet) {
        final Jid from = packet.getAttributeAsJid("from");
        return from != null && isValid(from);
    }
}
