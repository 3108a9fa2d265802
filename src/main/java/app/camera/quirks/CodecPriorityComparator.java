/*
 * Ranks each R0_2.f_2 by the class its f().j reports: FallbackCodecType is 0, MediaCodec is 2 and
 * any other class is 1. An ascending sort therefore puts fallback entries first and MediaCodec
 * entries last.
 */
package app.camera.quirks;

import base.FallbackCodecType;

import android.media.MediaCodec;

import androidx.camera.core.impl.R0_2;

import java.util.Comparator;

public final class CodecPriorityComparator implements Comparator {
    public final SurfaceOrderQuirkHolder surfaceOrderHolder;

    public CodecPriorityComparator(SurfaceOrderQuirkHolder surfaceOrderHolder) {
        this.surfaceOrderHolder = surfaceOrderHolder;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        R0_2.f_2 codecLhs = (R0_2.f_2) lhs;
        R0_2.f_2 codecRhs = (R0_2.f_2) rhs;

        Class<?> clsLhs = codecLhs.f().j;

        int priorityLhs = clsLhs == MediaCodec.class ? 2 : clsLhs == FallbackCodecType.class ? 0 : 1;

        Class<?> clsRhs = codecRhs.f().j;

        int priorityRhs = clsRhs == MediaCodec.class ? 2 : clsRhs == FallbackCodecType.class ? 0 : 1;

        // Example: a MediaCodec lhs (2) against a FallbackCodecType rhs (0) returns 2, so lhs
        // sorts after rhs. Equal ranks return 0 and keep their relative order in a stable sort.
        return priorityLhs - priorityRhs;
    }
}
