package com.app.velvilix.conversation.main.parser;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.MucOptions;
import com.app.velvilix.conversation.main.xml.Element;
import com.app.velvilix.conversation.main.xmpp.Jid;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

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

    /**
     * An XEP-0082 date and time, e.g. {@code 2024-05-01T10:00:00.123Z} or {@code ...+02:00}, in
     * milliseconds; the fraction of a second is dropped.
     */
    public static long parseTimestamp(String timestamp) throws ParseException {
        String value = timestamp.trim().replace("Z", "+00:00");
        final int dot = value.indexOf('.');
        if (dot != -1) {
            int end = dot + 1;
            while (end < value.length() && Character.isDigit(value.charAt(end))) {
                end++;
            }
            value = value.substring(0, dot) + value.substring(end);
        }
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(value).getTime();
    }

    /** When a stanza was sent: its delay stamp (urn:xmpp:delay), else now. */
    public static long parseTimestamp(Element packet) {
        final Element delay = packet.findChild("delay", "urn:xmpp:delay");
        final String stamp = delay == null ? null : delay.getAttribute("stamp");
        if (stamp != null) {
            try {
                return parseTimestamp(stamp);
            } catch (ParseException e) {
                // an unreadable stamp counts as now
            }
        }
        return System.currentTimeMillis();
    }
}
