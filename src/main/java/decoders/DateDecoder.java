package decoders;

import java.util.function.Function;

import net.sf.scuba.util.Hex;

/**
 * Decodes a date field of DgFieldParser: like the dates of the other data groups, it is kept as the
 * hex string of its raw bytes.
 */
public final class DateDecoder implements Function<byte[], String> {
    @Override
    public String apply(byte[] bytes) {
        return Hex.toHexString(bytes);
    }
}
