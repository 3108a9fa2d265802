package com.app.velvilix.conversation.main.xmpp.chatstate;

import com.app.velvilix.conversation.main.xml.Element;

import java.util.Locale;

/**
 * What a chat partner is doing in a conversation (XEP-0085), plus recording a voice note.
 */
public enum ChatState {
    ACTIVE, INACTIVE, GONE, COMPOSING, PAUSED, RECORDING;

    /** The namespace of the chat state elements (XEP-0085). */
    public static final String NAMESPACE = "http://jabber.org/protocol/chatstates";

    /** The state a message stanza carries as a child element, or null when it carries none. */
    public static ChatState parse(Element packet) {
        for (ChatState state : values()) {
            if (packet.hasChild(state.name().toLowerCase(Locale.ROOT), NAMESPACE)) {
                return state;
            }
        }
        return null;
    }

    /** The child element that announces the state, e.g. &lt;composing xmlns="...chatstates"/&gt;. */
    public static Element toElement(ChatState state) {
        return new Element(state.name().toLowerCase(Locale.ROOT), NAMESPACE);
    }
}
