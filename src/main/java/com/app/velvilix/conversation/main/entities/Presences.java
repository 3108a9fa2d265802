package com.app.velvilix.conversation.main.entities;

import java.util.HashMap;

/**
 * The presences of one contact, by resource ("" for the bare address).
 */
public class Presences {

    public final HashMap<String, Presence> presences = new HashMap<>();

    public HashMap<String, Presence> getPresences() {
        return presences;
    }

    public synchronized void updatePresence(String resource, Presence presence) {
        presences.put(resource, presence);
    }

    public synchronized void removePresence(String resource) {
        presences.remove(resource);
    }

    public synchronized void clearPresences() {
        presences.clear();
    }

    public synchronized int size() {
        return presences.size();
    }

    /** True when every resource's service discovery lists the feature [namespace], or none does. */
    public synchronized boolean allOrNonSupport(String namespace) {
        int supporting = 0;
        for (Presence presence : presences.values()) {
            ServiceDiscoveryResult disco = presence.getServiceDiscoveryResult();
            if (disco != null && disco.getFeatures().contains(namespace)) {
                supporting++;
            }
        }
        return supporting == 0 || supporting == presences.size();
    }

    /** The most available status over all resources (the first in Status order); OFFLINE without any. */
    public synchronized Presence.Status getShownStatus() {
        Presence.Status shown = Presence.Status.OFFLINE;
        for (Presence presence : presences.values()) {
            if (presence.getStatus().compareTo(shown) < 0) {
                shown = presence.getStatus();
            }
        }
        return shown;
    }
}
