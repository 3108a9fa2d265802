// Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (org.jitsi.meet.sdk), which no registry serves: the SDK's
// conference screen. Without the SDK's conference engine it runs as a plain activity that the app's call screen
// extends.
package org.jitsi.meet.sdk;

import androidx.appcompat.app.AppCompatActivity;

public class JitsiMeetActivity extends AppCompatActivity {
}
