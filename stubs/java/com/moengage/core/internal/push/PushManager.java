// Stand-in for MoEngage core's PushManager (not served by a registry): holds the optional push
// module handlers. No push module is bundled here, so every handler is null.
package com.moengage.core.internal.push;

import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.core.internal.push.fcm.FcmHandler;
import com.moengage.core.internal.push.pushkit.PushKitHandler;

public final class PushManager {
    public static final PushManager INSTANCE = new PushManager();

    public static PushBaseHandler pushBaseHandler;

    public static FcmHandler fcmHandler;

    public static PushKitHandler pushKitHandler;

    private PushManager() {
    }
}
