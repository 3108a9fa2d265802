/*
 * Re-runs TextFieldsKt.TextFieldWithIcon during recomposition. In place of a plain text string it
 * takes a Request2 state object, alongside the callback, label id, placeholder, keyboard options,
 * supporting text, transformation, two text styles, two switches and three long values. Compose
 * calls invoke with the composer, and the stored values go out in constructor order. Two change
 * masks are rebuilt from flags and extraFlags, and no third mask exists for this call.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import input.Request2;
import androidx.compose.ui.text.input.VisualTransformation;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FullTextRendererWithState implements Function2 {
    public final Modifier modifier;
    /**
     * Holds the field's state in place of a text string and is forwarded by reference on every
     * re-run.
     */
    public final Request2 state;
    public final Function1 onValueChange;
    public final Integer labelId;
    public final String placeholder;
    public final KeyboardOptions keyboardOptions;
    public final String supportingText;
    public final VisualTransformation transformation;
    public final TextStyle textStyle;
    public final TextStyle labelStyle;
    public final boolean enabled;
    public final boolean readOnly;
    public final long color1;
    public final long color2;
    public final long color3;
    public final int flags;
    public final int extraFlags;

    public FullTextRendererWithState(Modifier modifier, Request2 state, Function1 onValueChange, Integer labelId, String placeholder, KeyboardOptions keyboardOptions, String supportingText, VisualTransformation transformation, TextStyle textStyle, TextStyle labelStyle, boolean enabled, boolean readOnly, long color1, long color2, long color3, int flags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.onValueChange = onValueChange;
        this.labelId = labelId;
        this.placeholder = placeholder;
        this.keyboardOptions = keyboardOptions;
        this.supportingText = supportingText;
        this.transformation = transformation;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Only the first mask gets the force bit; for example, stored 8 becomes 9 before the
        // update.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The second mask is updated without OR-ing in 1, matching the first-mask-only force bit.
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
        TextFieldsKt.TextFieldWithIcon(this.modifier, this.state, this.onValueChange, this.labelId, this.placeholder, this.keyboardOptions, this.supportingText, this.transformation, this.textStyle, this.labelStyle, this.enabled, this.readOnly, this.color1, this.color2, this.color3, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
