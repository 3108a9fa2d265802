package io.talbevo.sdk;

import android.view.View;

/**
 * The identity SDK's click target that ActionClickListener's second type hands its clicks to; the
 * shipped build keeps it under this short name, and the click goes to the target itself.
 */
public abstract class d4_2 {

    protected abstract void onClick(View view);

    public static void a(final d4_2 target, final View view) {
        target.onClick(view);
    }
}
