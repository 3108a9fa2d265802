/*
 * Re-runs PlanItems.planItem during recomposition with a stored modifier, text, PlanType and long
 * size value.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import app.model.plan.PlanType;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldRenderer implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final PlanType style;
    public final long textSize;
    public final int maxLines;
    public final int flags;

    public TextFieldRenderer(Modifier modifier, String text, PlanType style, long textSize, int maxLines, int flags) {
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.textSize = textSize;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Here maxLines, not flags, gets the force bit and updateChangedFlags, and flags goes last
        // unchanged; maxLines is not passed on as its own argument. Keep this pairing when
        // building instances.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.maxLines | 1);
        int i = this.flags;
        PlanItems.planItem(this.modifier, this.text, this.style, this.textSize, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
