/*
 * Forwards the Boolean delivered to a WebView ValueCallback to a React bridge Callback as its
 * single argument.
 */
package react.network;

import android.webkit.ValueCallback;

import com.facebook.react.bridge.Callback;

public final class BooleanCallbackAdapter implements ValueCallback {
    public final ReactCookieHandler cookieHandler;
    public final Callback callback;

    public BooleanCallbackAdapter(ReactCookieHandler reactCookieHandler, Callback callback) {
        this.cookieHandler = reactCookieHandler;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A non-Boolean value throws ClassCastException here; null passes through.
        Boolean bool = (Boolean) obj;
        // This call does nothing beyond throwing if flushHandler is null.
        this.cookieHandler.flushHandler.getClass();
        this.callback.invoke(new Object[]{bool});
    }
}
