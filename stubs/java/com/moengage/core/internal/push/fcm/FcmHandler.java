// Stand-in for MoEngage core's FCM module handler (not served by a registry).
package com.moengage.core.internal.push.fcm;

import android.content.Context;

public interface FcmHandler {
    void registerForPushToken(Context context);

    void initialiseModule(Context context);
}
