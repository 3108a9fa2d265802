/*
 * Resolves a single theme attribute from a Context as a color, drawable or float. Each method
 * wraps the attribute in a one-element array and reads index 0, with a default of 0, or null for a
 * missing drawable. The TypedArray is recycled before returning because it must not be used after
 * recycle.
 */
package com.app.velvilix.conversation.main.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class StyledAttributes {
    public static int getColor(Context context, int attr) {
        final int[] attrs = new int[]{attr};
        final TypedArray typedArray = context.obtainStyledAttributes(attrs);
        final int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    public static Drawable getDrawable(Context context, int attr) {
        final TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        final Drawable drawable = typedArray.getDrawable(0);
        typedArray.recycle();
        return drawable;
    }

    public static float getFloat(Context context, int attr) {
        final int[] attrs = new int[]{attr};
        final TypedArray typedArray = context.obtainStyledAttributes(attrs);
        final float value = typedArray.getFloat(0, 0);
        typedArray.recycle();
        return value;
    }

}
