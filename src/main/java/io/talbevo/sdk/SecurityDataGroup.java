/*
 * Runs the tag scan for 0x6732 and 0x6733 during construction; an absent tag yields an empty
 * array, so missing tags raise no error.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class SecurityDataGroup extends TaggedDataFile {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public SecurityDataGroup(byte[] data) {
        super(data, CHARSET);
    }

    @Override
    public void parseContent() {
        // The tag values are read but not kept
        getBytesByTag(0x6732);
        getBytesByTag(0x6733);
    }
}
