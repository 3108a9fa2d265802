package com.app.velvilix.conversation.main.ui.contactdetails;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class IndexedObjectFunction implements Function0 {
    public final int index ;
    public final Object target ;

    static {
        Loader.l(-265457481);
    }

    /**
     * Arguments come as target and then index, the reverse of the field order.
     */
    public IndexedObjectFunction(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final native Object invoke();
}
