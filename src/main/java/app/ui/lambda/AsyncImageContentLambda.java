/*
 * Holds every argument of one image composable call so the composition runtime can repeat that
 * call during recomposition. The invoke method casts its first argument to the Composer and
 * ignores the second. It then recomputes both flag words and forwards everything to the library's
 * AsyncImage, in the same order the fields are declared.
 */
package app.ui.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.Alignment;

import coil.compose.AsyncImageKt;

import androidx.compose.ui.graphics.ColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.layout.ContentScale;

// Recomposition callback that calls the image composable again with the captured arguments.
public final class AsyncImageContentLambda implements Function2 {
    public final ImageLoadState state;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final int filterQuality;
    public final boolean clipToBounds;
    /**
     * First word of per-parameter change flags. The call has more parameters than one flag word
     * covers, so changed1 carries the rest.
     */
    public final int changed;
    public final int changed1;

    public AsyncImageContentLambda(ImageLoadState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changed, int changed1) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets the low bit, which marks the whole call as forced. The second
        // word goes through updateChangedFlags without that bit.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        AsyncImageKt.AsyncImage(this.state, this.contentDescription, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, this.alpha, this.colorFilter, this.filterQuality, this.clipToBounds, composer, updatedChanged, updatedChanged1);
        return Unit.INSTANCE;
    }
}
