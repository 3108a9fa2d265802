/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument: wraps the framework's
 * android.graphics.pdf.PdfDocument and writes it to the PdfWriter's stream.
 */
package com.itextpdf.kernel.pdf;

import java.io.IOException;

public class PdfDocument {
    private final PdfWriter writer;
    private final android.graphics.pdf.PdfDocument pages = new android.graphics.pdf.PdfDocument();

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public android.graphics.pdf.PdfDocument getPages() {
        return pages;
    }

    public void close() throws IOException {
        try {
            pages.writeTo(writer.out);
        } finally {
            pages.close();
        }
    }
}
