package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.util.Arrays;

import net.sf.scuba.util.Hex;

/**
 * Reads a flat list of entries. Each entry has a 2-byte key and a 2-byte length, and the list
 * starts after a 4-byte header.
 */
public abstract class TaggedDataFile {

    public final byte[] data;

    public final Charset charset;

    public TaggedDataFile(byte[] data, Charset charset) {
        this.data = data;
        this.charset = charset;
        // parseContent runs inside the superclass constructor, so subclass field initializers have
        // not yet run at that point.
        parseContent();
    }

    public abstract void parseContent();

    public final byte[] getData() {
        return data;
    }


    /**
     * Reads data by specific tag.
     *
     * @param tag specifies tag
     * @return string value by specific tag. If value cannot be found, null is returned.
     */
    public final String getStringByTag(int tag) {
        byte[] bytes = getBytesByTag(tag);
        if (bytes.length > 0) {
            return new String(bytes, charset);
        }

        return null;
    }

    /**
     * Reads data by specific tag.
     *
     * @param tag specifies tag
     * @return byte array of data by specific tag. If value cannot be found, empty byte array is returned.
     */
    public final byte[] getBytesByTag(int tag) {
        // Skips the 4-byte header. With data.length of 8 or less, the loop never runs and the
        // result is always empty.
        int index = 4;

        while (index < data.length - 4) {
            int key = ByteUtils.bytesToInt(Arrays.copyOfRange(data, index, index + 2), 2);
            int length = ByteUtils.bytesToInt(Arrays.copyOfRange(data, index + 2, index + 4), 2);

            if (key == tag) {
                // A zero length gives an empty value, so getStringByTag and getHexByTag return
                // null for it.
                if (length <= 0) {
                    return new byte[0];
                }

                // copyOfRange pads with zeros when the stated length goes past the end of data.
                return Arrays.copyOfRange(data, index + 4, index + 4 + length);
            }

            index += 4;

            if (length > 0) {
                index += length;
            }
        }

        return new byte[0];
    }

    /**
     * Reads data by specific tag.
     *
     * @param tag specifies tag
     * @return hex value by specific tag. If value cannot be found, null is returned.
     */
    public final String getHexByTag(int tag) {
        byte[] bytes = getBytesByTag(tag);
        if (bytes.length > 0) {
            return Hex.toHexString(bytes);
        }

        return null;
    }
}
