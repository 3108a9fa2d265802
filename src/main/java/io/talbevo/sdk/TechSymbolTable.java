/*
 * Extends TaggedDataFile with UTF-8. parseContent issues a fixed list of hex, string and bytes
 * lookups by tag in order, discarding each result.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class TechSymbolTable extends TaggedDataFile {
    public static final Charset charset = StandardCharsets.UTF_8;

    public TechSymbolTable(byte[] bytes) {
        super(bytes, charset);
    }

    /**
     * Nothing is stored in this class, so the base class lookups alone determine what parsing
     * records. The sequence ends with one bytes lookup.
     */
    @Override
    public final void parseContent() {
        this.getHexByTag(8982);
        this.getHexByTag(58135);
        this.getHexByTag(41752);
        this.getHexByTag(58137);
        this.getHexByTag(8986);
        this.getStringByTag(41755);
        this.getStringByTag(58140);
        this.getHexByTag(8989);
        this.getStringByTag(41758);
        this.getStringByTag(58143);
        this.getStringByTag(58144);
        this.getStringByTag(41761);
        this.getStringByTag(58146);
        this.getHexByTag(8995);
        this.getStringByTag(41764);
        this.getStringByTag(58149);
        this.getStringByTag(41766);
        this.getStringByTag(58151);
        this.getStringByTag(58152);
        this.getStringByTag(58153);
        this.getStringByTag(58154);
        this.getBytesByTag(25387);
    }
}
