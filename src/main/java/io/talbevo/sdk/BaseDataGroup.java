package io.talbevo.sdk;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import net.sf.scuba.tlv.TLVInputStream;

/**
 * Base for the Omani card's data groups: a file is one TLV, as the card's file system reads it, and
 * its value a run of fields, each a two-byte tag, a two-byte length and the value. parse runs inside
 * the constructor and takes the fields by their tags.
 */
public abstract class BaseDataGroup {
    public final byte[] data;
    public final Charset charset;

    public BaseDataGroup(byte[] data, Charset charset) throws IOException {
        this.data = data;
        this.charset = charset;
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        TLVInputStream file = new TLVInputStream(in);
        file.readTag();
        file.readLength();
        parse(new DataInputWrapper(in));
    }

    public final byte[] getData() {
        return data;
    }

    public abstract void parse(DataInputWrapper wrapper) throws IOException;

    public final String readString(DataInputWrapper wrapper, int tag) throws IOException {
        return new String(readBytes(wrapper, tag), charset);
    }

    /** The value of the next field tagged [tag]; fields before it are passed over, a missing one ends in EOFException. */
    public static byte[] readBytes(DataInputWrapper wrapper, int tag) throws IOException {
        while (true) {
            int fieldTag = wrapper.dataInput.readUnsignedShort();
            byte[] value = new byte[wrapper.dataInput.readUnsignedShort()];
            wrapper.dataInput.readFully(value);
            if (fieldTag == tag) {
                return value;
            }
        }
    }
}
