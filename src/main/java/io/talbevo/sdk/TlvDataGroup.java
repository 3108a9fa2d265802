/*
 * Reads a whole data group into encoded and splits it into tag-to-value pairs in tlvValues. It
 * then calls readContent so subclasses can pick values out by tag. readObject must run before
 * getStringByTag, since tlvValues is created there.
 */
package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import net.sf.scuba.tlv.TLVInputStream;

import org.jmrtd.lds.DataGroup;

public abstract class TlvDataGroup extends DataGroup {

    /**
     * Keys are boxed Integer tags and values are byte arrays; a later duplicate tag replaces the
     * earlier value.
     */
    public HashMap tlvValues;
    public byte[] encoded;

    public TlvDataGroup(ByteArrayInputStream inputStream) throws IOException {
        super(-1, inputStream);
    }

    /**
     * The int tag is boxed to Integer, matching the keys put by parseTlv; a missing or empty value
     * gives null.
     */
    public final String getStringByTag(int tag) {
        byte[] bytes = (byte[]) tlvValues.get(tag);
        return (bytes != null && bytes.length != 0) ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public final byte[] getEncoded() {
        return encoded;
    }

    @Override
    public final void readObject(InputStream inputStream) throws IOException {
        tlvValues = new HashMap();
        try {
            encoded = ByteUtils.readStream(inputStream);
        } finally {
            inputStream.close();
        }
        // Parsing works on a fresh stream over the buffered copy, after the caller's stream has
        // been closed.
        parseTlv(new ByteArrayInputStream(encoded));
        // The content stream passed on is null, so a subclass readContent must use tlvValues or
        // encoded, not its argument.
        readContent(null);
    }

    public final void parseTlv(ByteArrayInputStream stream) throws IOException {
        try (TLVInputStream tlvStream = new TLVInputStream(stream)) {
            while (true) {
                int tag;
                try {
                    tag = tlvStream.readTag();
                } catch (EOFException e) {
                    tag = -1;
                }
                if (tag == -1) {
                    break;
                }
                int length = tlvStream.readLength();
                // Rejects lengths beyond what is left: a tag claiming 200 bytes with 50 remaining
                // throws IOException before the array is allocated.
                if (length < 0 || length > stream.available()) {
                    throw new IOException("Invalid TLV length " + length + " for tag " + Integer.toHexString(tag));
                }
                byte[] value = new byte[length];
                int bytesRead = tlvStream.read(value, 0, length);
                // Zero-length values read 0 bytes and are not stored.
                if (bytesRead > 0) {
                    tlvValues.put(tag, value);
                }
            }
        }
    }
}
