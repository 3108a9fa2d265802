package app.ui.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;

import runtime.ComposeContext;

import androidx.compose.ui.Modifier;

import alignment.ContentAlignment;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImagePainter;

import graphics.ImageColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.ImageContentScale;

/**
 * Recomposition callback that replays the painter-content composable with the captured modifier,
 * painter and drawing options.
 */
public final class AsyncImagePainterLambda implements Function2 {
    public final Modifier modifier;
    public final AsyncImagePainter painter;
    public final String contentDescription;

    public final ContentAlignment alignment;
    public final ImageContentScale contentScale;
    public final float alpha;
    public final ImageColorFilter colorFilter;
    public final boolean clipToBounds;
    public final int changed;

    public AsyncImagePainterLambda(Modifier modifier, AsyncImagePainter asyncImagePainter, String str, ContentAlignment alignment, ImageContentScale contentScale, float alpha, ImageColorFilter colorFilter, boolean clipToBounds, int changed) {
        this.modifier = modifier;
        this.painter = asyncImagePainter;
        this.contentDescription = str;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
    }

    /**
     * The incoming changed value is unboxed and ignored; the stored mask is reused instead.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        // Bit 0 forces recomposition of the replayed call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AsyncImageKt.Content(this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clipToBounds, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
