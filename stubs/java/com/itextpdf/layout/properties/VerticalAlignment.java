/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.VerticalAlignment.
 */
package com.itextpdf.layout.properties;

public enum VerticalAlignment {
    TOP, MIDDLE, BOTTOM
}
