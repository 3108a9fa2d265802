/*
 * Stand-in for iText 7's com.itextpdf.io.image.ImageData: the encoded bytes of a PNG or JPEG image.
 */
package com.itextpdf.io.image;

public class ImageData {
    private final byte[] bytes;

    ImageData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getData() {
        return bytes;
    }
}
