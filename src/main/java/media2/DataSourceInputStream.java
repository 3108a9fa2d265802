/*
 * Adapts a DataSource to java.io.InputStream. The source is opened on the first read and closed at
 * most once. Every read variant ends in the three-argument read, which opens the source first, so
 * callers never need to call open themselves.
 */
package media2;

import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.io.InputStream;

@Deprecated
public final class DataSourceInputStream extends InputStream {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public boolean opened = false;
    public boolean closed = false;
    public final byte[] singleByte = new byte[1];

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    public final void open() throws IOException {
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override
    public final int read() throws IOException {
        byte[] buffer = this.singleByte;
        // Uses a one-byte scratch buffer and masks with 255, so a stored byte of -1 comes back as
        // 255 and -1 is left free to signal end of data.
        return read(buffer, 0, buffer.length) != -1 ? buffer[0] & 255 : -1;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        // Reading after close fails this state check instead of reaching a closed source.
        Assertions.checkState(!this.closed);
        open();
        int bytesRead = this.dataSource.read(buffer, offset, length);
        return bytesRead == -1 ? -1 : bytesRead;
    }

    @Override
    public final void close() throws IOException {
        // The closed flag keeps repeated close calls from closing the source twice.
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }
}
