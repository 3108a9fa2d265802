/*
 * Stand-in for iText 7's com.itextpdf.layout.properties.BorderRadius: one radius for all corners.
 */
package com.itextpdf.layout.properties;

public class BorderRadius {
    private final float radius;

    public BorderRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
