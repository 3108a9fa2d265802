/*
 * Extends TaggedDataFile with UTF-8. parseContent runs a fixed sequence of base class tag lookups
 * and keeps none of the returned values in this class.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class MathSymbolTable extends TaggedDataFile {
    public static final Charset charset = StandardCharsets.UTF_8;

    public MathSymbolTable(byte[] bytes) {
        super(bytes, charset);
    }

    /**
     * Mixes hex and string lookups and ends with one getBytesByTag call. Any effect comes from the
     * base class methods.
     */
    @Override
    public final void parseContent() {
        this.getHexByTag(8705);
        this.getHexByTag(57858);
        this.getHexByTag(8707);
        this.getStringByTag(41476);
        this.getStringByTag(57861);
        this.getHexByTag(8710);
        this.getStringByTag(41479);
        this.getStringByTag(57864);
        this.getStringByTag(41481);
        this.getStringByTag(57866);
        this.getStringByTag(57867);
        this.getHexByTag(8716);
        this.getStringByTag(41485);
        this.getStringByTag(57870);
        this.getStringByTag(41487);
        this.getStringByTag(57872);
        this.getStringByTag(57873);
        this.getStringByTag(57874);
        this.getStringByTag(57875);
        this.getStringByTag(57876);
        this.getBytesByTag(25109);
    }
}
