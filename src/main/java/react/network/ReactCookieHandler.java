/*
 * Adapts WebView's CookieManager to java.net.CookieHandler, so HTTP requests read and store
 * cookies in the same store WebViews use. get returns the stored cookie string as a single
 * "Cookie" header; put writes each Set-Cookie or Set-Cookie2 value and flushes. The inner
 * CookieFlushHandler owns a main-thread Handler that, on message 1, clears other pending 1
 * messages and runs a CookieFlushRunnable in the background through a GuardedRunnableTask.
 */
package react.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.facebook.react.bridge.ReactContext;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Instrumented
public final class ReactCookieHandler extends CookieHandler {

    public final ReactContext reactContext;
    /**
     * Filled lazily by getCookieManager and reused after that.
     */
    public CookieManager cookieManager;
    public final CookieFlushHandler flushHandler;

    public ReactCookieHandler(ReactContext reactContext) {
        this.reactContext = reactContext;
        this.flushHandler = new CookieFlushHandler();
    }

    /**
     * If getInstance throws, null is returned and the field stays null, so the next call tries
     * again.
     */
    public final CookieManager getCookieManager() {
        if (this.cookieManager == null) {
            try {
                this.cookieManager = CookieManager.getInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return this.cookieManager;
    }

    @Override
    public final Map<String, List<String>> get(URI uri, Map<String, List<String>> map) throws IOException {
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return Collections.emptyMap();
        }

        String cookie = cookieManager.getCookie(uri.toString());
        // A stored "a=1; b=2" becomes {"Cookie": ["a=1; b=2"]}; null or empty gives an empty map.
        return TextUtils.isEmpty(cookie) ? Collections.emptyMap() : Collections.singletonMap("Cookie", Collections.singletonList(cookie));
    }

    @Override
    public final void put(URI uri, Map<String, List<String>> map) throws IOException {
        String uriString = uri.toString();
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String key = entry.getKey();
            // Header names match case-insensitively, and a null key is skipped.
            if (key != null && (key.equalsIgnoreCase("Set-cookie") || key.equalsIgnoreCase("Set-cookie2"))) {
                List<String> value = entry.getValue();
                CookieManager cookieManager = getCookieManager();
                // With no CookieManager the whole header is skipped, values included.
                if (cookieManager == null) continue;
                for (String cookieValue : value) {
                    CookieManager manager = getCookieManager();
                    // The null callback means no notice when each cookie is stored.
                    if (manager != null) manager.setCookie(uriString, cookieValue, null);
                }
                // Flushes to storage once per matching header, on the calling thread.
                cookieManager.flush();

                // Does nothing beyond throwing if flushHandler is null.
                this.flushHandler.getClass();
            }
        }
    }

    /**
     * Owns the main-thread Handler that moves cookie flushes to a background task.
     */
    public final class CookieFlushHandler {

        public final Handler handler;

        public CookieFlushHandler() {
            // Bound to the main looper, so messages are handled on the UI thread.
            this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public final boolean handleMessage(Message message) {
                    // Returning false for other codes lets the Handler fall back to its own
                    // handleMessage.
                    if (message.what != 1) return false;
                    CookieFlushHandler cookieFlushHandler = CookieFlushHandler.this;
                    // Drops any other queued 1 messages, so a burst of requests ends in one flush.
                    cookieFlushHandler.handler.removeMessages(1);
                    CookieFlushRunnable runnable = new CookieFlushRunnable(cookieFlushHandler);
                    ReactCookieHandler cookieHandler = cookieFlushHandler.getCookieHandler();
                    cookieHandler.getClass();

                    // The flush runs on a background thread instead of the main thread.
                    AsyncTaskInstrumentation.execute(new GuardedRunnableTask(cookieHandler.reactContext, runnable), new Void[0]);
                    return true;
                }
            });
        }

        final ReactCookieHandler getCookieHandler() {
            return ReactCookieHandler.this;
        }
    }
}
