/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.HorizontalAlignment.
 */
package com.itextpdf.layout.properties;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT
}
