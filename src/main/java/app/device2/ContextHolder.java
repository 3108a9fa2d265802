/*
 * Holds one Android Context passed in at construction; no behavior.
 */
package app.device2;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context2) {
        this.context = context2;
    }
}
