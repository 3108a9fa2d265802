/*
 * Looks up IncorrectJpegMetadataQuirk once from the given Quirks and keeps it in a final field.
 * The field is null when the set lacks that quirk.
 */
package app.camera.quirks;

import androidx.camera.core.impl.Quirks;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

public final class JpegMetadataQuirkHolder {
    public final IncorrectJpegMetadataQuirk quirk;

    public JpegMetadataQuirkHolder(Quirks quirks) {
        this.quirk = quirks.get(IncorrectJpegMetadataQuirk.class);
    }
}
