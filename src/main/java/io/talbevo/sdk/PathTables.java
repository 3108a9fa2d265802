package io.talbevo.sdk;

public final class PathTables {
    /**
     * Path lists kept in letter-shifted form.
     */
    public static final String[] encodedPaths = {
            "/ebub/mpmdb/",
            "/ebub/mpmdb/cjo/",
            "/ebub/mpmdb/ycjo/",
            "/tcjo/",
            "/tv/cjo/",
            "/tztufn/cjo/",
            "/tztufn/cjo/.fyu/",
            "/tztufn/cjo.gbmjtbft/",
            "/tztufn.te/ycjo/",
            "/tztufn.vts.xf/ofe.sppu/",
            "/tztufn/ycjo/",
            "/dbdift/",
            "/ebub/",
            "/efw/",
    };

    public static final String[] encodedRoots = {
            "/tztufn",
            "/tztufn/cjo",
            "/tztufn/tcjo",
            "/tztufn/ycjo",
            "/wfeopcs/cjo",
            "/tcjo",
            "/fud",
    };
}
