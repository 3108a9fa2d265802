/*
 * Wraps a RequestBody so its bytes are written through a ProgressOutputStream, which reports
 * progress to the listener as the body is sent.
 */
package react.network;

import com.facebook.react.modules.network.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {

    public final RequestBody body;
    public final ProgressListener progressListener;

    public long cachedLength = 0;

    public ProgressRequestBody(RequestBody body, ProgressListener progressListener) {
        this.body = body;
        this.progressListener = progressListener;
    }

    @Override
    public final long contentLength() throws IOException {
        // Zero doubles as "not yet computed", so an empty body queries the wrapped body again on
        // every call.
        if (this.cachedLength == 0) {
            this.cachedLength = this.body.contentLength();
        }
        return this.cachedLength;
    }

    @Override
    public final MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // Chain is the sink's output stream, then the counting stream, then an Okio sink and
        // buffer that the wrapped body writes into.
        BufferedSink progressSink = Okio.buffer(Okio.sink(new ProgressOutputStream(this, sink.outputStream())));
        // Primes the cached length before writing, so each progress report reads the cached value
        // instead of querying the wrapped body.
        contentLength();
        this.body.writeTo(progressSink);
        // The buffer holds written bytes until flushed; without this the last bytes and the final
        // done report might never reach the stream.
        progressSink.flush();
    }

}
