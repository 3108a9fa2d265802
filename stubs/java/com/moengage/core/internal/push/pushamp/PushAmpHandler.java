// Stand-in for MoEngage core's PushAmp module handler (not served by a registry).
package com.moengage.core.internal.push.pushamp;

import android.content.Context;

public interface PushAmpHandler {
    void initialiseModule(Context context);
}
