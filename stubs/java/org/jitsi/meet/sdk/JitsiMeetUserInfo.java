// Stand-in for the Jitsi Meet SDK's JitsiMeetUserInfo (org.jitsi.meet.sdk), which no registry serves: the name and
// avatar a participant joins with.
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.URL;

public class JitsiMeetUserInfo {

    private String displayName;
    private URL avatar;

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }

    Bundle asBundle() {
        Bundle b = new Bundle();
        if (displayName != null) b.putString("displayName", displayName);
        if (avatar != null) b.putString("avatarURL", avatar.toString());
        return b;
    }
}
