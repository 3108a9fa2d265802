/*
 * Restart callback that redraws the fragment's empty-state content when the composition runtime
 * calls it again, passing it the Composer it receives and the captured change flags.
 */
package app.ui.comeraai;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExploreAiContentLambda implements Function2 {
    public final ExploreVelvilixAiFragment fragment;
    public final int changed;

    public ExploreAiContentLambda(ExploreVelvilixAiFragment exploreVelvilixAiFragment, int changed) {
        this.fragment = exploreVelvilixAiFragment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second invoke argument is cast but its value is dropped. The flags come from the
        // captured field, with the low bit set so the redraw is forced rather than skipped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.fragment.drawEmptyState(composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
