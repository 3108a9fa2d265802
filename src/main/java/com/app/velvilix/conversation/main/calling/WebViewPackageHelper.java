package com.app.velvilix.conversation.main.calling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class WebViewPackageHelper {

    public static PackageInfo getWebViewPackage() {
        // Returns null when no WebView package is available.
        return WebView.getCurrentWebViewPackage();
    }

    public static void registerServiceReceiver(CallForeGroundService service, BroadcastReceiver receiver,
                                        IntentFilter intentFilter) {
        // Not exported, so only broadcasts from this app or the system reach the receiver.
        service.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
}
