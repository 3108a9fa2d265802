/*
 * Restart callback that redraws the fragment's main content. It passes the captured item-click
 * handler, the Composer it receives and the updated flags.
 */
package app.ui.comeraai;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExploreAiStateLambda implements Function2 {
    public final ExploreVelvilixAiFragment fragment;
    public final Function1 onItemClick;
    public final int changed;

    /**
     * This constructor takes the flags first, unlike the sibling callbacks, so argument order
     * matters at call sites.
     */
    public ExploreAiStateLambda(int changed, ExploreVelvilixAiFragment exploreVelvilixAiFragment, Function1 function1) {
        this.fragment = exploreVelvilixAiFragment;
        this.onItemClick = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is set so the rerun is forced. The second invoke argument is read and then
        // ignored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.fragment.drawContent(this.onItemClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
