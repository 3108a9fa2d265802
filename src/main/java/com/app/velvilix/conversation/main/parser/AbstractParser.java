package com.app.velvilix.conversation.main.parser;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.MucOptions;
import com.app.velvilix.conversation.main.xml.Element;
import com.app.velvilix.conversation.main.xmpp.Jid;

/**
 * Base of the stanza parsers, with the readers of group member entries they share.
 */
public abstract class AbstractParser {

    /**
     * A group (MUC light) member entry, {@code <user affiliation="member">jid</user>}: the member
     * of the conversation's group with that real jid and affiliation.
     */
    public static MucOptions.User parseMucLightItem(Conversation conversation, Element item) {
        final String content = item.getContent();
        final Jid realJid = content == null || content.isEmpty() ? null : Jid.of(content);
        final Jid fullJid = realJid == null ? null : conversation.getJid().asBareJid().withResource(realJid.getLocal());
        final MucOptions.User user = new MucOptions.User(conversation.getMucOptions(), fullJid);
        user.setRealJid(realJid);
        user.setAffiliation(item.getAttribute("affiliation"));
        return user;
    }

    /**
     * A room member entry, {@code <item affiliation="..." jid="..." nick="..."/>}: the member with
     * that nick in the room, its real jid and affiliation.
     */
    public static MucOptions.User parseItem(Conversation conversation, Element item) {
        final String nick = item.getAttribute("nick");
        final Jid fullJid = nick == null ? null : conversation.getJid().asBareJid().withResource(nick);
        final MucOptions.User user = new MucOptions.User(conversation.getMucOptions(), fullJid);
        user.setRealJid(item.getAttributeAsJid("jid"));
        user.setAffiliation(item.getAttribute("affiliation"));
        return user;
    }
}
