/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Paragraph: text wrapped to the box width.
 */
package com.itextpdf.layout.element;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;

public class Paragraph extends BlockElement<Paragraph> {
    private final String text;

    public Paragraph(String text) {
        this.text = text;
    }

    private Paint paint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        paint.setColor(fontColor);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return paint;
    }

    private List<String> lines(Paint paint, float innerWidth) {
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (!rest.isEmpty()) {
            int count = Math.max(1, paint.breakText(rest, true, Math.max(innerWidth, 1f), null));
            if (count < rest.length()) {
                int space = rest.lastIndexOf(' ', count);
                if (space > 0) count = space + 1;
            }
            lines.add(rest.substring(0, count).trim());
            rest = rest.substring(count);
        }
        if (lines.isEmpty()) lines.add("");
        return lines;
    }

    @Override
    float contentHeight(float innerWidth) {
        return lines(paint(), innerWidth).size() * fontSize * 1.2f;
    }

    @Override
    void drawContent(Canvas canvas, float left, float top, float innerWidth, float innerHeight) {
        Paint paint = paint();
        List<String> lines = lines(paint, innerWidth);
        float lineHeight = fontSize * 1.2f;
        float y = top;
        float free = innerHeight - lines.size() * lineHeight;
        if (verticalAlignment == VerticalAlignment.MIDDLE) y += free / 2f;
        else if (verticalAlignment == VerticalAlignment.BOTTOM) y += free;
        for (String line : lines) {
            float x = left;
            float lineFree = innerWidth - paint.measureText(line);
            if (textAlignment == TextAlignment.CENTER) x += lineFree / 2f;
            else if (textAlignment == TextAlignment.RIGHT) x += lineFree;
            canvas.drawText(line, x, y + fontSize, paint);
            y += lineHeight;
        }
    }
}
