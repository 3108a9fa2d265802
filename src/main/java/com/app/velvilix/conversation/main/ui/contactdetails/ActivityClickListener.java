/*
 * Click listener that keeps one NewContactDetailsActivity; onClick is a native method, and the
 * static block runs Loader.l with a fixed number when the class first loads.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import android.view.View;

import velvilix.Loader;

// Lambda
public final class ActivityClickListener implements View.OnClickListener {
    public final NewContactDetailsActivity activity;

    static {
        Loader.l(66450069);
    }

    public ActivityClickListener(NewContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View view);
}
