/*
 * Restart callback that redraws one item card. It calls the fragment's card drawing method with
 * the captured modifier, item and flags, plus the Composer it receives.
 */
package app.ui.comeraai;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExploreAiItemLambda implements Function2 {
    public final ExploreVelvilixAiFragment fragment;
    public final Modifier modifier;
    public final ExploreItem item;
    public final int changed;

    public ExploreAiItemLambda(ExploreVelvilixAiFragment exploreVelvilixAiFragment, Modifier modifier, ExploreItem item, int changed) {
        this.fragment = exploreVelvilixAiFragment;
        this.modifier = modifier;
        this.item = item;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting the low bit marks the call as forced, so the card is redrawn rather than
        // skipped.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.fragment.drawItemCard(this.modifier, this.item, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
