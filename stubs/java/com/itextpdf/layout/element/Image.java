/*
 * Stand-in for iText 7's com.itextpdf.layout.element.Image: a decoded bitmap drawn into its box.
 */
package com.itextpdf.layout.element;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.itextpdf.io.image.ImageData;

public class Image extends BlockElement<Image> {
    private final Bitmap bitmap;

    public Image(ImageData data) {
        byte[] bytes = data.getData();
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    float contentHeight(float innerWidth) {
        if (bitmap == null || bitmap.getWidth() == 0) return 0f;
        return innerWidth * bitmap.getHeight() / bitmap.getWidth();
    }

    @Override
    void drawContent(Canvas canvas, float left, float top, float innerWidth, float innerHeight) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new RectF(left, top, left + innerWidth, top + innerHeight), null);
        }
    }
}
