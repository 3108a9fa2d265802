/*
 * Stateless zero-argument function with a native invoke; the static block runs Loader.l with a
 * fixed number when the class loads.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class NullResultFunction implements Function0 {
    static {
        Loader.l(-725916641);
    }

    @Override
    public final native Object invoke();
}
