/*
 * A Paint subclass that adds nothing; its constructor passes the flags straight to Paint.
 */
package com.app.velvilix.util.shadow;

import android.graphics.Paint;

public final class ShadowPaint extends Paint {

    public ShadowPaint(final int flags) {
        super(flags);
    }
}
