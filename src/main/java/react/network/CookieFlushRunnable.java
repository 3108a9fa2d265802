/*
 * Flushes the WebView cookie store through the ReactCookieHandler that owns the given flush
 * handler.
 */
package react.network;

import android.webkit.CookieManager;

public final class CookieFlushRunnable implements Runnable {
    public final ReactCookieHandler.CookieFlushHandler flushHandler;

    public CookieFlushRunnable(ReactCookieHandler.CookieFlushHandler cookieFlushHandler) {
        this.flushHandler = cookieFlushHandler;
    }

    @Override
    public final void run() {
        CookieManager cookieManager = flushHandler.getCookieHandler().getCookieManager();
        // getCookieManager returns null when the CookieManager could not be obtained, and then
        // nothing is flushed.
        if (cookieManager != null) {
            cookieManager.flush();
        }
    }
}
