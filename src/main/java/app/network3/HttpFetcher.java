/*
 * Opens an HTTP GET through the instrumentation wrapper, connects it, and returns the connection
 * wrapped in an HttpFetchResult whose close disconnects it.
 */
package app.network3;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@Instrumented
public final class HttpFetcher {

    // Opens a new GET request and returns a handle to the connection
    public static HttpFetchResult openGetConnection(String url) throws IOException {
        URL uri = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) URLConnectionInstrumentation.openConnection(uri.openConnection());
        conn.setRequestMethod("GET");
        // connect and the steps before it throw IOException on failure, so in that case no
        // HttpFetchResult is returned.
        conn.connect();
        return new HttpFetchResult(conn);
    }
}
