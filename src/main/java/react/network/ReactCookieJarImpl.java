/*
 * OkHttp cookie jar that forwards to a JavaNetCookieJar when one is set. With no delegate, loading
 * returns an empty list and saving drops the cookies.
 */
package react.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

public final class ReactCookieJarImpl implements ReactCookieJar {

    public JavaNetCookieJar delegate;

    @Override
    public final void clear() {
        // Only detaches the delegate; cookies already held by its store are left there.
        this.delegate = null;
    }

    @Override
    public final void setDelegate(JavaNetCookieJar delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List<Cookie> loadForRequest(HttpUrl httpUrl) {
        if (this.delegate != null) {
            List<Cookie> cookies = this.delegate.loadForRequest(httpUrl);
            ArrayList validCookies = new ArrayList();

            // Skip cookies whose name or value is not a valid header
            for (Cookie cookie : cookies) {
                try {
                    // Adding to a throwaway Headers.Builder runs OkHttp's name and value checks,
                    // which throw IllegalArgumentException on invalid characters; the builder
                    // itself is discarded.
                    new Headers.Builder().add(cookie.name(), cookie.value());
                    validCookies.add(cookie);
                } catch (IllegalArgumentException e) {
                }
            }
            return validCookies;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public final void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        if (this.delegate != null) {
            this.delegate.saveFromResponse(httpUrl, cookies);
        }
    }

}
