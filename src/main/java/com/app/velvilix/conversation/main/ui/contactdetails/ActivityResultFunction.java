/*
 * Zero-argument function bound to a single NewContactDetailsActivity; its invoke is native,
 * preceded at class load by one Loader.l call with a fixed number.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class ActivityResultFunction implements Function0 {
    public final NewContactDetailsActivity activity;

    static {
        Loader.l(-1189982353);
    }

    public ActivityResultFunction(NewContactDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public final native Object invoke();
}
