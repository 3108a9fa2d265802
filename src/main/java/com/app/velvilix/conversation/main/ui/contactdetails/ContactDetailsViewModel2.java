/*
 * Zero-argument function holding an untyped target and an int index, both fixed in the
 * constructor; invoke is native, and Loader.l runs with a fixed number at class load.
 */
package com.app.velvilix.conversation.main.ui.contactdetails;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class ContactDetailsViewModel2 implements Function0 {
    public final int index ;
    public final Object target ;

    static {
        Loader.l(301660286);
    }

    public ContactDetailsViewModel2(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final native Object invoke();
}
