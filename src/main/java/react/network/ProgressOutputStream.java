/*
 * Wraps the sink's output stream so every write adds to a running byte count and then reports
 * (bytes so far, total length, done) to the request body's progress listener.
 */
package react.network;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProgressOutputStream extends FilterOutputStream {

    /**
     * Running total of bytes written through this stream across all write calls.
     */
    public long bytesWritten = 0;
    public final ProgressRequestBody requestBody;

    public ProgressOutputStream(ProgressRequestBody requestBody, OutputStream stream) {
        super(stream);
        this.requestBody = requestBody;
    }

    /**
     * Closes the wrapped stream directly, skipping the flush that FilterOutputStream.close
     * performs.
     */
    @Override
    public final void close() throws IOException {
        this.out.close();
    }

    /**
     * Writes and counts a single byte without reporting progress.
     */
    public final void writeByte(int b) throws IOException {
        this.out.write(b);
        this.bytesWritten += 1;
    }

    /**
     * Passes the whole range on in one call, unlike FilterOutputStream's byte-by-byte default, and
     * adds length to the count.
     */
    public final void writeBytes(byte[] buffer, int offset, int length) throws IOException {
        this.out.write(buffer, offset, length);
        this.bytesWritten += (long) length;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        writeBytes(buffer, offset, length);
        long value = this.bytesWritten;
        ProgressRequestBody item = this.requestBody;
        long contentLength = item.contentLength();
        // With a 1000-byte body, writes of 600 and 400 report (600, 1000, false) and then (1000,
        // 1000, true); an unknown length of -1 never matches, so done stays false.
        item.progressListener.onProgress(value, contentLength, value == contentLength);
    }

    @Override
    public final void write(int b) throws IOException {
        writeByte(b);
        long value = this.bytesWritten;
        ProgressRequestBody item = this.requestBody;
        long contentLength = item.contentLength();
        item.progressListener.onProgress(value, contentLength, value == contentLength);
    }
}
