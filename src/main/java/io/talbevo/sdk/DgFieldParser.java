/*
 * Decodes a tag/length list and a parallel value array into named string fields. parseFields first
 * turns the tag bytes into an ordered map of hex tag to hex length. It then walks the value array
 * with a running offset, decoding each known tag through the static fieldDecoders table and
 * skipping unknown ones. Both arrays start with two bytes that are skipped, and values must appear
 * in the same order as their tags.
 */
package io.talbevo.sdk;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.sf.scuba.util.Hex;

public final class DgFieldParser {

    public final byte[] tagBytes;   // tag and length pairs
    public final byte[] valueBytes; // field values

    /**
     * Keys are two-character hex strings of a tag byte. For example, byte 0x10 becomes "10" and
     * maps to dateOfExpiry. Every key uses only decimal digits, so hex letter case never affects a
     * lookup. The map is unmodifiable after class initialisation.
     */
    public static final Map<String, FieldDecoder> fieldDecoders;

    static {
        // One decoder instance of each kind is shared by every entry that uses it.
        var textDecoder = new decoders.TextDecoder();
        var dateDecoder = new decoders.DateDecoder();
        var map = new HashMap<String, FieldDecoder>();

        map.put("01", new FieldDecoder("documentNumberArabic", textDecoder));
        map.put("02", new FieldDecoder("documentNumber", textDecoder));
        map.put("03", new FieldDecoder("dateOfBirth", dateDecoder));
        map.put("04", new FieldDecoder("homeCityArabic", textDecoder));
        map.put("06", new FieldDecoder("nationalityArabic", textDecoder));
        map.put("07", new FieldDecoder("nationality", textDecoder));
        map.put("08", new FieldDecoder("fullNameArabic", textDecoder));
        map.put("09", new FieldDecoder("fullName", textDecoder));
        map.put("10", new FieldDecoder("dateOfExpiry", dateDecoder));
        map.put("11", new FieldDecoder("firstIssueDate", dateDecoder));
        map.put("12", new FieldDecoder("bloodType", textDecoder));
        map.put("17", new FieldDecoder("residencyTypeArabic", textDecoder));
        map.put("18", new FieldDecoder("residencyType", textDecoder));
        map.put("19", new FieldDecoder("occupationArabic", textDecoder));
        map.put("21", new FieldDecoder("passportNumber", textDecoder));
        map.put("23", new FieldDecoder("sponsorArabic", textDecoder));
        map.put("25", new FieldDecoder("idType", textDecoder));
        map.put("26", new FieldDecoder("gender", textDecoder));
        map.put("13", new FieldDecoder("serialNumber", textDecoder));

        fieldDecoders = Collections.unmodifiableMap(map);
    }

    public DgFieldParser(byte[] tagBytes, byte[] valueBytes) {
        this.tagBytes = tagBytes;
        this.valueBytes = valueBytes;
    }

    /**
     * Malformed UTF-8 sequences are replaced, not rejected, by this String constructor.
     */
    public static String decodeUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Returns fields in tag order, keyed by field name. Tags with no decoder leave no entry.
     */
    public LinkedHashMap<String, String> parseFields() {
        LinkedHashMap<String, String> tlv = new LinkedHashMap<>();

        // 1) Skip the first two bytes and read tag/length pairs
        int start = 2;
        // Pairs are read from index 2. An odd-length array makes tagBytes[i + 1] throw
        // ArrayIndexOutOfBoundsException. A repeated tag keeps its first position in the map but
        // only its last length.
        for (int i = start; i < tagBytes.length; i += 2) {
            var tag = Hex.toHexString(new byte[]{tagBytes[i]});
            // The length is one unsigned byte, so it ranges from 0 to 255 once parsed back.
            var length = Hex.toHexString(new byte[]{tagBytes[i + 1]});
            tlv.put(tag, length);
        }

        // 2) Map each tag → decoded string via value extraction
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        // Mirrors the two-byte skip of tagBytes.
        int offset = 2;
        for (var entry : tlv.entrySet()) {
            // Parsing with radix 16 reverses the hex string. For example, "0a" or "0A" both give
            // 10.
            int len = Integer.parseInt(entry.getValue(), 16);

            // Example: tags 02/len 5, 05/len 3, 03/len 8 place documentNumber at valueBytes[2..6].
            // The unknown 05 is skipped over [7..9], and dateOfBirth is read from [10..17].
            if (fieldDecoders.containsKey(entry.getKey())) {
                var raw = new byte[len];
                // Throws IndexOutOfBoundsException if valueBytes is shorter than the offset plus
                // len.
                System.arraycopy(valueBytes, offset, raw, 0, len);
                result.put(fieldDecoders.get(entry.getKey()).fieldName, fieldDecoders.get(entry.getKey()).decoder.apply(raw));
            }

            // Advances for known and unknown tags alike, so later values stay aligned.
            offset += len;
        }
        return result;
    }

    /**
     * Pairs the output field name with the function that turns its raw bytes into a string.
     */
    public static final class FieldDecoder {
        public final String fieldName;
        public final Function<byte[], String> decoder;

        public FieldDecoder(String fieldName, Function<byte[], String> decoder) {
            this.fieldName = fieldName;
            this.decoder = decoder;
        }
    }
}
