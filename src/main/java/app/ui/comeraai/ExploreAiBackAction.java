/*
 * Zero-argument callback that asks the fragment's host activity to handle a back press, then
 * returns Unit.
 */
package app.ui.comeraai;

import com.app.velvilix.ui.settings.fragment.explore.comeraai.ExploreVelvilixAiFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExploreAiBackAction implements Function0 {
    public final ExploreVelvilixAiFragment fragment;

    public ExploreAiBackAction(ExploreVelvilixAiFragment exploreVelvilixAiFragment) {
        this.fragment = exploreVelvilixAiFragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // callback runs.
        this.fragment.requireActivity().onBackPressed();
        return Unit.INSTANCE;
    }
}
