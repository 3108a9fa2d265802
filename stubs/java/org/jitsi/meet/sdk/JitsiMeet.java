// Stand-in for the Jitsi Meet SDK's JitsiMeet (org.jitsi.meet.sdk), which no registry serves: keeps the default
// options later meetings start from.
package org.jitsi.meet.sdk;

public class JitsiMeet {

    private static JitsiMeetConferenceOptions defaultConferenceOptions;

    public static JitsiMeetConferenceOptions getDefaultConferenceOptions() {
        return defaultConferenceOptions;
    }

    public static void setDefaultConferenceOptions(JitsiMeetConferenceOptions options) {
        defaultConferenceOptions = options;
    }
}
