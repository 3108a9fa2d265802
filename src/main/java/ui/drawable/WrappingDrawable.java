package ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws another one in its own bounds and passes alpha and colour filter on to it
 * (RotatingDrawable turns the canvas around it).
 */
public class WrappingDrawable extends Drawable {
    public final Drawable current;

    public WrappingDrawable(Drawable current) {
        this.current = current;
    }

    @Override
    public void draw(Canvas canvas) {
        current.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        current.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        current.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        current.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return current.getOpacity();
    }
}
