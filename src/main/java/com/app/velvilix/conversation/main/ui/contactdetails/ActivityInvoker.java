/*
 * Zero-argument function holding one NewContactDetailsActivity; invoke is native, and Loader.l
 * runs once with a fixed number when the class is first loaded.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class ActivityInvoker implements Function0 {
    public final NewContactDetailsActivity activity;

    static {
        Loader.l(1923018878);
    }

    public ActivityInvoker(NewContactDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native Object invoke();
}
