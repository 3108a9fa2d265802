package com.app.velvilix.conversation.main.entities;

import com.app.velvilix.conversation.main.xml.Element;

/**
 * One resource's presence as the presence parser reads it: the availability (the "show" child),
 * the status text, and the entity-capabilities announcement (the "c" child of
 * http://jabber.org/protocol/caps: hash, node and ver), with the service discovery result of
 * those caps once it is known.
 */
public class Presence {

    /** The availability a "show" value stands for; no "show" means plain online. */
    public enum Status {
        CHAT, ONLINE, AWAY, XA, DND, OFFLINE;

        public static Status fromShowString(String show) {
            if (show == null) {
                return ONLINE;
            }
            switch (show) {
                case "away":
                    return AWAY;
                case "xa":
                    return XA;
                case "chat":
                    return CHAT;
                case "dnd":
                    return DND;
                default:
                    return ONLINE;
            }
        }
    }

    private final Status status;
    private final String message;
    private final String hash;
    private final String ver;
    private final String node;
    private ServiceDiscoveryResult disco;

    private Presence(Status status, String message, String hash, String ver, String node) {
        this.status = status;
        this.message = message;
        this.hash = hash;
        this.ver = ver;
        this.node = node;
    }

    /** Reads a presence from its "show" value, its caps element (may be null) and its status text. */
    public static Presence parse(String show, Element caps, String message) {
        String hash = caps == null ? null : caps.getAttribute("hash");
        String ver = caps == null ? null : caps.getAttribute("ver");
        String node = caps == null ? null : caps.getAttribute("node");
        return new Presence(Status.fromShowString(show), message, hash, ver, node);
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasCaps() {
        return hash != null && ver != null;
    }

    public String getHash() {
        return hash;
    }

    public String getVer() {
        return ver;
    }

    public String getNode() {
        return node;
    }

    public ServiceDiscoveryResult getServiceDiscoveryResult() {
        return disco;
    }

    public void setServiceDiscoveryResult(ServiceDiscoveryResult disco) {
        this.disco = disco;
    }
}
