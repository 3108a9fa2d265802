/*
 * Builds OkHttp clients with every timeout disabled and a ReactCookieJarImpl, optionally backed by
 * a disk cache in the app's cache folder.
 */
package react.network;

import com.facebook.react.bridge.ReactApplicationContext;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory {

    public static OkHttpClient sharedClient = null;

    public static OkHttpClient.Builder createBaseClientBuilder() {
        // In OkHttp a timeout of zero means no timeout, so connect, read and write can wait
        // indefinitely.
        OkHttpClient.Builder builderWithoutCookies = new OkHttpClient.Builder()
                .connectTimeout(0L, TimeUnit.MILLISECONDS)
                .readTimeout(0L, TimeUnit.MILLISECONDS)
                .writeTimeout(0L, TimeUnit.MILLISECONDS);

        ReactCookieJarImpl reactCookieJarImpl = new ReactCookieJarImpl();
        // With no delegate the jar loads an empty cookie list and drops saved cookies until
        // setDelegate is called.
        reactCookieJarImpl.delegate = null;
        return builderWithoutCookies.cookieJar(reactCookieJarImpl);
    }

    public static OkHttpClient createCachedClient(ReactApplicationContext context) {
        OkHttpClient.Builder builder = createBaseClientBuilder();
        File cacheDirectory = new File(context.getCacheDir(), "http-cache");
        // 10 * 1024 * 1024 gives a 10,485,760-byte limit for the "http-cache" directory.
        return builder.cache(new Cache(cacheDirectory, 10 * 1024 * 1024)).build();
    }

}
