/*
 * Readable source that is opened with a DataSpec, read through the DataReader method, then closed.
 * It also accepts transfer observers and exposes its URI.
 */
package media2;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@Deprecated
public interface DataSource extends DataReader {
    void close() throws IOException;

    void addTransferListener(TransferObserver transferObserver);

    /**
     * Sources that have no response headers inherit this immutable empty map.
     */
    default Map<String, List<String>> getResponseHeaders() {
        return Collections.emptyMap();
    }

    Uri getUri();

    long open(DataSpec dataSpec) throws IOException;

    public interface Factory {
        DataSource createDataSource();
    }
}
