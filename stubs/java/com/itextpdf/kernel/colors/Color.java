/*
 * Stand-in for iText 7's com.itextpdf.kernel.colors.Color (AGPL, not usable here): an RGB colour
 * the stand-in layout paints with android.graphics.
 */
package com.itextpdf.kernel.colors;

public class Color {
    final int argb;

    Color(int red, int green, int blue) {
        argb = android.graphics.Color.rgb(red, green, blue);
    }

    public int toArgb() {
        return argb;
    }
}
