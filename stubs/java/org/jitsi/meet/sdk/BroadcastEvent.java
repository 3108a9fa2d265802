// Stand-in for the Jitsi Meet SDK's BroadcastEvent (org.jitsi.meet.sdk), which no registry serves: an event the
// meeting screen broadcasts, read back from its intent (action "org.jitsi.meet.<TYPE>", extras as data).
package org.jitsi.meet.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class BroadcastEvent {

    private final Type type;
    private final HashMap<String, Object> data = new HashMap<>();

    public BroadcastEvent(Intent intent) {
        type = intent == null ? null : Type.buildTypeFromAction(intent.getAction());
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.get(key));
            }
        }
    }

    public Type getType() {
        return type;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public enum Type {
        CONFERENCE_JOINED,
        CONFERENCE_TERMINATED,
        CONFERENCE_WILL_JOIN,
        AUDIO_MUTED_CHANGED,
        PARTICIPANT_JOINED,
        PARTICIPANT_LEFT,
        READY_TO_CLOSE,
        VIDEO_MUTED_CHANGED,
        PARTICIPANTS_INFO_RETRIEVED,
        MEMBER_UPDATE;

        public String getAction() {
            return "org.jitsi.meet." + name();
        }

        static Type buildTypeFromAction(String action) {
            for (Type t : values()) {
                if (t.getAction().equals(action)) {
                    return t;
                }
            }
            return null;
        }
    }
}
