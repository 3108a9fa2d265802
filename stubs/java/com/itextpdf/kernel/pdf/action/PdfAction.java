/*
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.action.PdfAction. The framework's PDF writer has
 * no link annotations, so the URI is kept but not written.
 */
package com.itextpdf.kernel.pdf.action;

public class PdfAction {
    private final String uri;

    private PdfAction(String uri) {
        this.uri = uri;
    }

    public static PdfAction createURI(String uri) {
        return new PdfAction(uri);
    }

    public String getUri() {
        return uri;
    }
}
