package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

public final class SurfaceOrderQuirkHolder {
    public final boolean hasSurfaceOrderQuirk;

    public SurfaceOrderQuirkHolder() {
        // Stores only whether the quirk is registered, checked once at construction.
        hasSurfaceOrderQuirk = devicequirks.QuirkRegistry.quirks.b(SurfaceOrderQuirk.class) != null;
    }
}
