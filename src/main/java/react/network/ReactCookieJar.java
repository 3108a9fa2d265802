/*
 * OkHttp CookieJar whose storage comes from a JavaNetCookieJar delegate that can be swapped or
 * cleared.
 */
package react.network;

import okhttp3.CookieJar;
import okhttp3.JavaNetCookieJar;

public interface ReactCookieJar extends CookieJar {
    void clear();
    void setDelegate(JavaNetCookieJar delegate);
}
