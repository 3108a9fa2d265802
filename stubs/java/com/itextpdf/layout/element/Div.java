/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Div: a box whose children are stacked top to
 * bottom inside its padding.
 */
package com.itextpdf.layout.element;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

public class Div extends BlockElement<Div> {
    private final List<BlockElement<?>> children = new ArrayList<>();

    public Div add(BlockElement<?> element) {
        children.add(element);
        return this;
    }

    @Override
    float contentHeight(float innerWidth) {
        float y = 0f;
        for (BlockElement<?> child : children) y = child.layout(null, 0f, y, innerWidth);
        return y;
    }

    @Override
    void drawContent(Canvas canvas, float left, float top, float innerWidth, float innerHeight) {
        float y = top;
        for (BlockElement<?> child : children) y = child.layout(canvas, left, y, innerWidth);
    }
}
