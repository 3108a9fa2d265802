package app.ui.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;

import runtime.ComposeContext;

import androidx.compose.ui.Modifier;

import alignment.ContentAlignment;

import coil.compose.AsyncImageKt;

import graphics.ImageColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.ImageContentScale;

// Recomposition callback that calls the image composable again with the captured arguments.
public final class AsyncImageContentLambda implements Function2 {
    /**
     * Fields hold the arguments of the composable call that produced this lambda, so the same call
     * can be replayed on recomposition.
     */
    public final ImageLoadState state;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final ContentAlignment alignment;
    public final ImageContentScale contentScale;
    public final float alpha;
    public final ImageColorFilter colorFilter;
    public final int filterQuality;
    public final boolean clipToBounds;
    /**
     * Changed-flag bitmasks passed to the original call; the two ints together carry the flags for
     * all parameters.
     */
    public final int changed;
    public final int changed1;

    public AsyncImageContentLambda(ImageLoadState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, ContentAlignment alignment, ImageContentScale contentScale, float alpha, ImageColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changed, int changed1) {
        this.state = state;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The second argument is the group's own changed value, which is unboxed but not used, because
     * the stored flags stand in for it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 forces the replayed call to recompose instead of skipping; only the first
        // mask gets it, as the second mask carries the later parameters' flags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        AsyncImageKt.AsyncImage(this.state, this.contentDescription, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.clipToBounds, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
