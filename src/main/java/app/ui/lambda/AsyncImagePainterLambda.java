/*
 * Restart callback for the library's inner image content composable. It stores the arguments of
 * one earlier call and, on invoke, passes them with the Composer to AsyncImageKt.Content. Unlike
 * the outer image callback, it carries a ready painter instead of a load state, and no transform,
 * state listener or filter quality. That is why one flag word is enough.
 */
package app.ui.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.Alignment;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImagePainter;

import androidx.compose.ui.graphics.ColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.ContentScale;

public final class AsyncImagePainterLambda implements Function2 {
    public final Modifier modifier;
    public final AsyncImagePainter painter;
    public final String contentDescription;

    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final boolean clipToBounds;
    public final int changed;

    /**
     * The modifier comes first here, matching the Content call rather than the outer AsyncImage
     * call.
     */
    public AsyncImagePainterLambda(Modifier modifier, AsyncImagePainter asyncImagePainter, String str, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clipToBounds, int changed) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit forces the rerun. The second invoke argument is read as an Integer and then
        // dropped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AsyncImageKt.Content(this.modifier, this.painter, this.contentDescription, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.clipToBounds, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
