// Stand-in for MoEngage core's HMS PushKit module handler (not served by a registry).
package com.moengage.core.internal.push.pushkit;

import android.content.Context;

public interface PushKitHandler {
    void onAppOpen(Context context);
}
