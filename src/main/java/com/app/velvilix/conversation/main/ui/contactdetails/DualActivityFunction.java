/*
 * Zero-argument function holding two NewContactDetailsActivity references; invoke is native, and
 * the static block calls Loader.l with a fixed number when the class loads.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class DualActivityFunction implements Function0 {
    public final NewContactDetailsActivity activity;
    public final NewContactDetailsActivity otherActivity ;

    static {
        Loader.l(526722398);
    }

    public DualActivityFunction(NewContactDetailsActivity activity, NewContactDetailsActivity otherActivity) {
        this.activity = activity;
        this.otherActivity = otherActivity;
    }

    @Override
    public final native Object invoke();
}
