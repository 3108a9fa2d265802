/*
 * Wraps an HttpURLConnection opened by HttpFetcher and turns its response into either null for
 * success or an error message. describeFailure reads the response code and treats any 2xx code as
 * success. Otherwise it builds a message from the URL, the code and the error body, which
 * readErrorStream collects line by line. close disconnects the wrapped connection.
 */
package app.network3;

import com.airbnb.lottie.utils.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

// Handle to an open HTTP GET request
public final class HttpFetchResult implements Closeable {

    public final HttpURLConnection connection;

    public HttpFetchResult(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    // Returns null when the response was successful, otherwise a human-readable error description
    public String describeFailure() {
        boolean successful = false;

        try {
            int responseCode = connection.getResponseCode();
            // Integer division keeps only the hundreds digit: 204 / 100 = 2 counts as success,
            // while 304 / 100 = 3 does not. An IOException leaves successful false.
            successful = responseCode / 100 == 2;
        } catch (IOException e) {
        }

        try {
            // The response code is read again here. If that read or readErrorStream throws, the
            // catch logs the error and returns the exception's message.
            return successful ? null : "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + readErrorStream(connection);
        } catch (IOException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }

    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            // With no error body the message simply ends after the response code and its newline.
            return "";
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder total = new StringBuilder();
        String line;
        try {
            while ((line = r.readLine()) != null) {
                // Each line gets a newline appended, so a two-line body comes back with a trailing
                // newline.
                total.append(line).append('\n');
            }
        } finally {
            try {
                r.close();
            } catch (Exception ignored) {
            }
        }
        return total.toString();
    }
}
