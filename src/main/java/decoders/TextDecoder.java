package decoders;

import io.talbevo.sdk.DgFieldParser;

import java.util.function.Function;

/**
 * Decodes a text field of DgFieldParser: the value bytes as UTF-8.
 */
public final class TextDecoder implements Function<byte[], String> {
    @Override
    public String apply(byte[] bytes) {
        return DgFieldParser.decodeUtf8(bytes);
    }
}
