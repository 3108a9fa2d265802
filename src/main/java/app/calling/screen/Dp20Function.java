/*
 * Kotlin supplier returning DisplayUtils.dpToPx(20), recomputed on every invoke rather than
 * cached.
 */
package app.calling.screen;

import app.call.bridge.DisplayUtils;

import kotlin.jvm.functions.Function0;

public final class Dp20Function implements Function0 {
    @Override
    public final Object invoke() {
        return DisplayUtils.dpToPx(20.0f);
    }
}
