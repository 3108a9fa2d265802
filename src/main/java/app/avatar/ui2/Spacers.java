/*
 * Emits a spacer through SpacerFactory.spacer, using a modifier built by applying h_2.c to
 * Modifier.Companion and the given size.
 */
package app.avatar.ui2;

import androidx.compose.ui.Modifier;

import app.text2.SpacerFactory;

import androidx.compose.runtime.Composer;

public final class Spacers {
    public static void Spacer(float size, Composer composer) {
        SpacerFactory.spacer(composer, androidx.compose.foundation.layout.h_2.c(Modifier.Companion, size));
    }
}
