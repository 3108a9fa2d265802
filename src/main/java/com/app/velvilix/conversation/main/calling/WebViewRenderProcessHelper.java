package com.app.velvilix.conversation.main.calling;

import android.app.Notification;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

public final class WebViewRenderProcessHelper {

    public static WebViewRenderProcess getRenderProcess(WebView webView) {
        // Null if the render process is not running.
        return webView.getWebViewRenderProcess();
    }

    public static void startForegroundWithType(CallForeGroundService service, Notification notification, int type) {
        // Uses notification id 2, the same id as the default start, so one replaces the other.
        service.startForeground(2, notification, type);
    }
}
