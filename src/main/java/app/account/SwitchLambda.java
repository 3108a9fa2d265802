/*
 * Replays ActionButtonsKt.ButtonLabel with a captured text, colour, two optional icons and the
 * original defaults mask whenever it is invoked with a Composer.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final String text;
    public final long color;
    public final Integer firstIcon;
    public final Integer secondIcon;
    public final int changed;
    /**
     * Bit mask of the parameters the original call left at their defaults; it is passed back
     * unchanged so ButtonLabel fills in the same defaults again.
     */
    public final int defaults;

    public SwitchLambda(String text, long color, Integer firstIcon, Integer secondIcon, int changed, int defaults) {
        this.text = text;
        this.color = color;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit is set so the replay is forced to run rather than skipped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Integer secondIcon = this.secondIcon;
        ActionButtonsKt.ButtonLabel(this.text, this.color, this.firstIcon, secondIcon, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
