/*
 * Stand-in for iText 7's com.itextpdf.kernel.colors.DeviceRgb: a colour from 0-255 components.
 */
package com.itextpdf.kernel.colors;

public class DeviceRgb extends Color {
    public DeviceRgb(int red, int green, int blue) {
        super(red, green, blue);
    }
}
