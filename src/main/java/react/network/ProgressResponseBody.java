/*
 * Wraps a ResponseBody so every read goes through a ProgressSource that adds to bytesRead and
 * notifies the listener.
 */
package react.network;

import com.facebook.react.modules.network.NetworkingModule$a$a;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

public final class ProgressResponseBody extends ResponseBody {
    public final ResponseBody body;
    public final NetworkingModule$a$a listener;
    /**
     * Running total of bytes read, updated by ProgressSource.
     */
    public long bytesRead;
    public BufferedSource source;

    public ProgressResponseBody(ResponseBody responseBody, NetworkingModule$a$a listener) {
        this.body = responseBody;
        this.listener = listener;
        this.bytesRead = 0L;
    }

    @Override
    public final long contentLength() {
        return this.body.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public final BufferedSource source() {
        // Built once and reused, so all readers share one buffered source and one byte count.
        if (this.source == null) {
            BufferedSource bufferedSource = this.body.source();
            this.source = Okio.buffer(new ProgressSource(this, bufferedSource));
        }
        return this.source;
    }
}
