package com.app.velvilix.conversation.main.calling;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.webkit.WebView;
import android.webkit.WebViewRenderProcessClient;

public final class WebViewRenderClientHelper {

    public static WebViewRenderProcessClient getRenderProcessClient(WebView webView) {
        return webView.getWebViewRenderProcessClient();
    }


    public static void startForegroundDefault(CallForeGroundService service, Notification notification) {
        // Typed as a phone call; the manifest must declare this foreground service type.
        service.startForeground(2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
    }
}
