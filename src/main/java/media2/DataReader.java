package media2;

import java.io.IOException;

@Deprecated
public interface DataReader {
    /**
     * Reads at most length bytes into buffer starting at offset. A return of -1 marks the end of the data.
     */
    int read(byte[] buffer, int offset, int length) throws IOException;
}
