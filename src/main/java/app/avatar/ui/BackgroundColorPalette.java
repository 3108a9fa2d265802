/*
 * Supplies a fixed background palette as a Kotlin no-argument function. Each invoke parses seven
 * hex strings into packed ARGB ints, the same count as the avatar palette.
 */
package app.avatar.ui;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;

public final class BackgroundColorPalette implements Function0<Integer[]> {
    @Override // kotlin.jvm.functions.Function0
    public final Integer[] invoke() {
        // A new array is built per call. Any malformed literal here makes Color.parseColor throw
        // IllegalArgumentException when invoke runs.
        return new Integer[]{Integer.valueOf(Color.parseColor("#FFE0CF")), Integer.valueOf(Color.parseColor("#F1E4B5")), Integer.valueOf(Color.parseColor("#CAF0F8")), Integer.valueOf(Color.parseColor("#D8F3DC")), Integer.valueOf(Color.parseColor("#FFD6FF")), Integer.valueOf(Color.parseColor("#E3D5CA")), Integer.valueOf(Color.parseColor("#FFA69E"))};
    }
}
