/*
 * Restart block for ButtonsKt.iconTitleColumn. It stores two ints, a modifier, a long value, a
 * painter, an alignment and an alpha. On each re-run it forwards them in that order, together with
 * the composer and one rebuilt mask.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageRenderer implements Function2 {
    public final int width;
    public final int height;
    public final Modifier modifier;
    public final long color;
    public final Painter painter;
    public final Alignment alignment;
    /**
     * Forwarded as given, with no clamping in this class.
     */
    public final float alpha;
    public final int flags;

    public ImageRenderer(int width, int height, Modifier modifier, long color, Painter painter, Alignment alignment, float alpha, int flags) {
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.color = color;
        this.painter = painter;
        this.alignment = alignment;
        this.alpha = alpha;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Example: stored flags 2 become 3, forcing the call to run, before updateChangedFlags
        // adjusts them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ButtonsKt.iconTitleColumn(this.width, this.height, this.modifier, this.color, this.painter, this.alignment, this.alpha, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
