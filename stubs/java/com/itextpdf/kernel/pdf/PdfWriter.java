/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfWriter: the stream the finished PDF goes to.
 */
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

public class PdfWriter {
    final OutputStream out;

    public PdfWriter(OutputStream out) {
        this.out = out;
    }
}
