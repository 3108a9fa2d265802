package deleteaccount;

import android.view.View;

import app.lean.bank.ActivityBase;

import velvilix.Loader;

// The body of onClick is supplied by native code registered through the loader.
public final class NativeClickListenerProxy implements View.OnClickListener {
    public final int kind;
    public final ActivityBase activity;

    static {
        // Must run before any instance is used, so the native onClick body is registered first.
        Loader.l(606057182);
    }

    public NativeClickListenerProxy(ActivityBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final native void onClick(View p0);
}
