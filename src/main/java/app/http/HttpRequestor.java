/*
 * Opens POST upload connections with HttpURLConnection. startUpload configures the connection, and
 * the UploadSession it returns opens the output stream for the body. The caller writes through
 * output, then calls finish2 to read the status, body and headers, or close to abandon the upload.
 * Both calls drop the connection reference, so each session serves one upload.
 */
package app.http;

import com.dropbox.core.http.SSLConfig;
import com.dropbox.core.util.IOUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

/**
 * Requestor which uses {@link java.net.HttpURLConnection}.
 */
@Instrumented
public final class HttpRequestor extends AbstractRequestor {

    public static final Logger LOG = Logger.getLogger(HttpRequestor.class.getCanonicalName());

    /**
     * Built from ConnectionConfig.DEFAULT: no proxy, a 20 s connect timeout and a 2 min read
     * timeout.
     */
    public static final HttpRequestor DEFAULT_INSTANCE = new HttpRequestor(ConnectionConfig.DEFAULT);
    /**
     * Set when the plain-connection warning is first logged, so later connections skip it.
     */
    public static volatile boolean certificatePinningWarned = false;

    public final ConnectionConfig config;

    public HttpRequestor(ConnectionConfig config) {
        this.config = config;
    }

    /**
     * HTTP configuration options.
     */
    public static final class ConnectionConfig {
        public static final ConnectionConfig DEFAULT = new ConnectionConfig(
            Proxy.NO_PROXY,  // proxy
            DEFAULT_CONNECT_TIMEOUT_MILLIS,  // connectTimeoutMillis
            DEFAULT_READ_TIMEOUT_MILLIS
        );

        public final long connectTimeoutMillis;
        public final long readTimeoutMillis;
        public final Proxy proxy;

        public ConnectionConfig(Proxy proxy, long connectTimeoutMillis, long readTimeoutMillis) {

            this.proxy = proxy;
            this.connectTimeoutMillis = connectTimeoutMillis;
            this.readTimeoutMillis = readTimeoutMillis;
        }

    }

    public final UploadSession startUpload(String url, ArrayList headers) throws IOException {
        URL u = new URL(url);

        // Opened through the configured proxy, then passed to URLConnectionInstrumentation for New
        // Relic monitoring.
        HttpURLConnection conn = (HttpURLConnection) URLConnectionInstrumentation.openConnectionWithProxy( u.openConnection(this.config.proxy));
        // The long timeouts are cast to int; the defaults of 20000 and 120000 ms fit well within
        // range.
        conn.setConnectTimeout((int) this.config.connectTimeoutMillis);
        conn.setReadTimeout((int) this.config.readTimeoutMillis);

        conn.setUseCaches(false);
        conn.setAllowUserInteraction(false);

        // HTTPS connections get the socket factory from SSLConfig.a; any other connection type
        // gets none and triggers the warning below.
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection)conn).setSSLSocketFactory(SSLConfig.a);
        }
        else if (!certificatePinningWarned) {
            certificatePinningWarned = true;
            LOG.warning("Certificate pinning disabled for HTTPS connections. " +
                "This is likely because your JRE does not return " +
                "javax.net.ssl.HttpsURLConnection objects for https network connections. " +
                "Be aware your app may be prone to man-in-the-middle attacks without proper SSL " +
                "certificate validation. " +
                "If you are using Google App Engine, please configure DbxRequestConfig to use GoogleAppEngineRequestor.");
        }

        // The list must hold only HttpHeader elements or the loop throws ClassCastException;
        // addRequestProperty keeps repeated header names instead of replacing them.
        for (HttpHeader header : (ArrayList<HttpHeader>)headers) {
            conn.addRequestProperty(header.name, header.value);
        }

        conn.setRequestMethod("POST");
        return new UploadSession(conn);
    }

    public final class UploadSession extends UploadSessionBase {
        public final ei.b_2 output;
        public HttpURLConnection connection;

        public UploadSession(HttpURLConnection connection) throws IOException {

            this.connection = connection;
            // Must come before getOutputStream, which HttpURLConnection rejects with a
            // ProtocolException when output is disabled.
            connection.setDoOutput(true);
            OutputStream outputStream = connection.getOutputStream();

            ei.b_2 holder = new ei.b_2();
            holder.a = outputStream;
            this.output = holder;
            // getOutputStream has already connected, so this call has no further effect on
            // HttpURLConnection.
            connection.connect();
        }

        public final void close() {
            // A null connection means finish2 or close already ran, so a repeated close does
            // nothing.
            if (connection == null) return;
            if (connection.getDoOutput()) {
                try {
                    Closeable outputStream = connection.getOutputStream();
                    // Reading this field initializes IOUtil before the stream is closed.
                    int ignoredValue = IOUtil.a;
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
                catch (IOException ignore) {
                    // Ignore exceptions trying to close an aborted connection.
                }
            }
            // Cleared even when closing failed, so a later finish2 throws IllegalStateException.
            connection = null;
        }

        public final Response2 finish2() throws IOException {
            if (connection == null) throw new IllegalStateException("Can't finish().  Uploader already closed.");

            try {
                int statusCode = connection.getResponseCode();
                InputStream body;
                // A 200 reads the normal stream; 404 and -1 (no valid HTTP response) read the
                // error stream, which can be null.
                if (statusCode < 400 && statusCode != -1) {
                    body = connection.getInputStream();
                } else {
                    body = connection.getErrorStream();
                }

                return new Response2(statusCode, body, connection.getHeaderFields());
            } finally {
                // Cleared on success and on exception, so later finish2 calls throw and close does
                // nothing.
                connection = null;
            }
        }
    }
}
