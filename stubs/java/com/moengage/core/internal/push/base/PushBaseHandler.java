// Stand-in for MoEngage core's push-base module handler (not served by a registry).
package com.moengage.core.internal.push.base;

import android.content.Context;

public interface PushBaseHandler {
    void onAppOpen(Context context);
}
