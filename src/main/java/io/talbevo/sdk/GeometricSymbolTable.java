/*
 * Extends TaggedDataFile with a UTF-8 charset. parseContent calls the base class's hex, string and
 * bytes lookups for a fixed sequence of tags and discards every return value here. Any stored
 * result therefore comes from those base class methods.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class GeometricSymbolTable extends TaggedDataFile {
    public static final Charset charset = StandardCharsets.UTF_8;

    public GeometricSymbolTable(byte[] bytes) {
        super(bytes, charset);
    }

    /**
     * Calls run in the order written and finish with the single getBytesByTag call. Since nothing
     * is assigned here, removing or reordering a call changes only what the base class methods do
     * as a side effect.
     */
    @Override
    public final void parseContent() {
        this.getHexByTag(9493);
        this.getStringByTag(42297);
        this.getStringByTag(58682);
        this.getStringByTag(58656);
        this.getStringByTag(42273);
        this.getStringByTag(58658);
        this.getHexByTag(9507);
        this.getStringByTag(42276);
        this.getStringByTag(58661);
        this.getHexByTag(9494);
        this.getStringByTag(58647);
        this.getHexByTag(9496);
        this.getHexByTag(9497);
        this.getStringByTag(42266);
        this.getHexByTag(9499);
        this.getStringByTag(58652);
        this.getHexByTag(17693);
        this.getStringByTag(58662);
        this.getHexByTag(9511);
        this.getStringByTag(58664);
        this.getStringByTag(42299);
        this.getStringByTag(58684);
        this.getHexByTag(17705);
        this.getHexByTag(17706);
        this.getHexByTag(9515);
        this.getStringByTag(42301);
        this.getStringByTag(58686);
        this.getStringByTag(42284);
        this.getStringByTag(58669);
        this.getHexByTag(9518);
        this.getStringByTag(42303);
        this.getStringByTag(58688);
        this.getStringByTag(42287);
        this.getStringByTag(58672);
        this.getStringByTag(17713);
        this.getStringByTag(42256);
        this.getStringByTag(58641);
        // The only lookup in this sequence that goes through the bytes form rather than the hex or
        // string form.
        this.getBytesByTag(25886);
    }
}
