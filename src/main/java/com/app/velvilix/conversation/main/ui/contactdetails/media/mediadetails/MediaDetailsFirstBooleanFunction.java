/*
 * Adapts FragmentMediaDetails.onFirstBooleanResult to a Kotlin one-argument function, casting the
 * argument to Boolean; any other argument type throws ClassCastException.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails;

import kotlin.jvm.functions.Function1;

public final class MediaDetailsFirstBooleanFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return FragmentMediaDetails.onFirstBooleanResult((Boolean) obj);
    }
}
