package com.app.velvilix.conversation.main.xmpp.chatstate;

/**
 * What a chat partner is doing in a conversation (XEP-0085), plus recording a voice note.
 */
public enum ChatState {
    ACTIVE, INACTIVE, GONE, COMPOSING, PAUSED, RECORDING
}
