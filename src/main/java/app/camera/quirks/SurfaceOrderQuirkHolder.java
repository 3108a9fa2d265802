/*
 * Checks once, at construction, whether the device quirk list holds SurfaceOrderQuirk. Later code
 * then reads a plain final boolean instead of repeating the lookup.
 */
package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

public final class SurfaceOrderQuirkHolder {
    public final boolean hasSurfaceOrderQuirk;

    public SurfaceOrderQuirkHolder() {
        hasSurfaceOrderQuirk = DeviceQuirks.get(SurfaceOrderQuirk.class) != null;
    }
}
