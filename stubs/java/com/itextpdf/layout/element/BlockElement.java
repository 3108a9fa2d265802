/*
 * Stand-in for iText 7's layout elements (com.itextpdf.layout.element.BlockElement and the
 * properties Paragraph, Div and Image share). Each element lays itself out top to bottom on an
 * android.graphics.Canvas: margins, a fixed or measured size, padding, a horizontal position, and
 * a rounded background when one is set.
 */
package com.itextpdf.layout.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.action.PdfAction;
import com.itextpdf.layout.properties.BorderRadius;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;

public abstract class BlockElement<T extends BlockElement<T>> {
    float marginTop, marginRight, marginBottom, marginLeft, padding;
    float width = -1f, height = -1f;
    float fontSize = 12f;
    boolean bold;
    int fontColor = android.graphics.Color.BLACK;
    Integer backgroundColor;
    float cornerRadius;
    HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
    TextAlignment textAlignment = TextAlignment.LEFT;
    VerticalAlignment verticalAlignment = VerticalAlignment.TOP;
    PdfAction action;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFontSize(float size) { fontSize = size; return self(); }
    public T simulateBold() { bold = true; return self(); }
    public T setFontColor(Color color) { fontColor = color.toArgb(); return self(); }
    public T setTextAlignment(TextAlignment alignment) { textAlignment = alignment; return self(); }
    public T setHorizontalAlignment(HorizontalAlignment alignment) { horizontalAlignment = alignment; return self(); }
    public T setVerticalAlignment(VerticalAlignment alignment) { verticalAlignment = alignment; return self(); }
    public T setMarginTop(float value) { marginTop = value; return self(); }
    public T setMargins(float top, float right, float bottom, float left) {
        marginTop = top; marginRight = right; marginBottom = bottom; marginLeft = left;
        return self();
    }
    public T setPadding(float value) { padding = value; return self(); }
    public T setWidth(float value) { width = value; return self(); }
    public T setHeight(float value) { height = value; return self(); }
    public T setBackgroundColor(Color color) { backgroundColor = color.toArgb(); return self(); }
    public T setBorderRadius(BorderRadius radius) { cornerRadius = radius.getRadius(); return self(); }
    public T setAction(PdfAction pdfAction) { action = pdfAction; return self(); }

    /** Height of the content inside the padding for the given inner width. */
    abstract float contentHeight(float innerWidth);

    abstract void drawContent(Canvas canvas, float left, float top, float innerWidth, float innerHeight);

    /**
     * Lays the element out from top within [left, left + available) and returns the y where the
     * next element starts. A null canvas only measures.
     */
    public float layout(Canvas canvas, float left, float top, float available) {
        float boxWidth = width > 0 ? Math.min(width, available - marginLeft - marginRight) : available - marginLeft - marginRight;
        float x = left + marginLeft;
        float free = available - marginLeft - marginRight - boxWidth;
        if (horizontalAlignment == HorizontalAlignment.CENTER) x += free / 2f;
        else if (horizontalAlignment == HorizontalAlignment.RIGHT) x += free;
        float y = top + marginTop;
        float inner = boxWidth - 2 * padding;
        float boxHeight = height > 0 ? height : contentHeight(inner) + 2 * padding;
        if (canvas != null) {
            if (backgroundColor != null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(backgroundColor);
                canvas.drawRoundRect(new RectF(x, y, x + boxWidth, y + boxHeight), cornerRadius, cornerRadius, paint);
            }
            drawContent(canvas, x + padding, y + padding, inner, boxHeight - 2 * padding);
        }
        return y + boxHeight + marginBottom;
    }
}
