/*
 * Stand-in for the page-change callback of the PDF page-view library the viewer dialog uses, which
 * no registry serves: told the current page (1-based) and the page count.
 */
package pdfevents;

public interface OnPageChangedListener {
    void onPageChanged(int page, int totalPages);
}
