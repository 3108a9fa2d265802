package media2;

import java.io.IOException;

@Deprecated
public interface DataReader {
    /**
     * Reads at most i2 bytes into bArr from offset i. A return of -1 marks the end of the data.
     */
    int read(byte[] bArr, int i, int i2) throws IOException;
}
