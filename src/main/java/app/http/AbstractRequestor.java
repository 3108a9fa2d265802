/*
 * Base for HTTP requestors. It holds the default timeouts and the value types used for requests: a
 * header as a name and value, and a response as status, body stream and headers.
 */
package app.http;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public abstract class AbstractRequestor {
    public static final long DEFAULT_CONNECT_TIMEOUT_MILLIS;
    public static final long DEFAULT_READ_TIMEOUT_MILLIS;

    public static final class HttpHeader {
        public final String name;
        public final String value;

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static final class Response2 {
        public final InputStream body;
        public final Map<String, List<String>> headers;
        public final int statusCode;

        public Response2(int statusCode, InputStream inputStream, Map<String, ? extends List<String>> map) {
            this.statusCode = statusCode;
            this.body = inputStream;
            // Keys compare ignoring case, so a header sent as Content-Type is found by
            // get("content-type"); when two keys differ only in case, the later entry's value
            // replaces the earlier one.
            TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry entry : map.entrySet()) {
                // Null and blank keys are dropped; HttpURLConnection reports the status line under
                // a null key.
                if (entry.getKey() != null && !((String) entry.getKey()).trim().isEmpty()) {
                    treeMap.put((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            this.headers = Collections.unmodifiableMap(treeMap);
        }
    }

    public static abstract class UploadSessionBase {
    }

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // 20 seconds gives 20000 ms; the read timeout below is 2 minutes, or 120000 ms.
        DEFAULT_CONNECT_TIMEOUT_MILLIS = timeUnit.toMillis(20);
        DEFAULT_READ_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(2);
    }
}
