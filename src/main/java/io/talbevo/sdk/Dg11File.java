package io.talbevo.sdk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The card's optional data group 11, kept as read: the reader sends it as it is and no caller reads
 * a field of it.
 */
public final class Dg11File extends BaseDataGroup {

    public Dg11File(byte[] buffer) throws IOException {
        super(buffer, StandardCharsets.UTF_16LE);
    }

    @Override
    public final void parse(DataInputWrapper in) throws IOException {
        in.close();
    }
}
