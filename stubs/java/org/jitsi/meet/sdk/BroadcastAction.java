// Stand-in for the Jitsi Meet SDK's BroadcastAction (org.jitsi.meet.sdk), which no registry serves: the custom
// commands the app sends to a running meeting.
package org.jitsi.meet.sdk;

public class BroadcastAction {

    public enum CustomCommandType {
        CALL_ON_HOLD,
        OVERWRITE_PARTICIPANTS_NAMES,
        PENDING_PARTICIPANTS;

        public String getCommandType() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
