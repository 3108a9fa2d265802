/*
 * Stand-in for iText 7's com.itextpdf.layout.Document: collects elements and, on close, draws them
 * on one A4 page of the framework PDF document and writes it out.
 */
package com.itextpdf.layout;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.BlockElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class Document {
    private static final int A4_WIDTH = 595;
    private static final int A4_HEIGHT = 842;
    private final PdfDocument pdf;
    private final List<BlockElement<?>> elements = new ArrayList<>();
    private float top = 36f, right = 36f, bottom = 36f, left = 36f;

    public Document(PdfDocument pdf) {
        this.pdf = pdf;
    }

    public Document add(BlockElement<?> element) {
        elements.add(element);
        return this;
    }

    public void setMargins(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    public void close() {
        Page page = pdf.getPages().startPage(new PageInfo.Builder(A4_WIDTH, A4_HEIGHT, 1).create());
        Canvas canvas = page.getCanvas();
        float y = top;
        for (BlockElement<?> element : elements) y = element.layout(canvas, left, y, A4_WIDTH - left - right);
        pdf.getPages().finishPage(page);
        try {
            pdf.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
