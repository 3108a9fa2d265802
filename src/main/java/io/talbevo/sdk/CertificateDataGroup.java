/*
 * Keeps the raw value stored under tag 0x661F, found by the tag scan in TaggedDataFile while the
 * superclass constructor runs.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CertificateDataGroup extends TaggedDataFile {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public byte[] certificate;

    public CertificateDataGroup(byte[] data) {
        super(data, CHARSET);
    }

    @Override
    public String toString() {
        return "DG6File{" +
                "rootCertificate=" + Arrays.toString(certificate) +
                '}';
    }

    @Override
    public void parseContent() {
        // Empty array, not null, when the tag is absent; an initializer on certificate would
        // overwrite this value after the superclass constructor returns.
        certificate = getBytesByTag(0x661F);
    }
}
