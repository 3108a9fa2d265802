/*
 * Supplies a fixed avatar palette as a Kotlin no-argument function. Each invoke parses seven hex
 * strings into packed ARGB ints and returns them in a new boxed array.
 */
package app.avatar.ui;

import android.graphics.Color;

import kotlin.jvm.functions.Function0;

public final class AvatarColorPalette implements Function0<Integer[]> {
    @Override // kotlin.jvm.functions.Function0
    public final Integer[] invoke() {
        // A fresh array is built on every call, so callers may reorder or change it freely. Each
        // literal must stay valid #RRGGBB, because parseColor throws on bad input.
        return new Integer[]{Integer.valueOf(Color.parseColor("#916651")), Integer.valueOf(Color.parseColor("#97864E")), Integer.valueOf(Color.parseColor("#42717B")), Integer.valueOf(Color.parseColor("#468750")), Integer.valueOf(Color.parseColor("#A64AA6")), Integer.valueOf(Color.parseColor("#75563E")), Integer.valueOf(Color.parseColor("#9A362D"))};
    }
}
