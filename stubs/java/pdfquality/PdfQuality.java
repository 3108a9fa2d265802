/*
 * Stand-in for the render-quality setting of the PDF page-view library the viewer dialog uses, which
 * no registry serves: value is the width in pixels a page is rendered at.
 */
package pdfquality;

public enum PdfQuality {
    QUALITY_1440(1440);

    public final int value;

    PdfQuality(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
