/*
 * Kotlin supplier returning DisplayUtils.dpToPx(50), recomputed on every invoke rather than
 * cached.
 */
package app.calling.screen;

import app.call.bridge.DisplayUtils;

import kotlin.jvm.functions.Function0;

public final class Dp50Function implements Function0 {
    @Override
    public final Object invoke() {
        return DisplayUtils.dpToPx(50.0f);
    }
}
