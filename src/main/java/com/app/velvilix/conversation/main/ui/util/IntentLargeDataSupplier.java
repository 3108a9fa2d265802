/*
 * Kotlin no-argument function whose invoke returns whatever
 * IntentLargeDataHolder.createStringListMap produces on each call.
 */
package com.app.velvilix.conversation.main.ui.util;

import kotlin.jvm.functions.Function0;

public final class IntentLargeDataSupplier implements Function0 {
    @Override
    public final java.lang.Object invoke() {
        return com.app.velvilix.conversation.main.ui.util.IntentLargeDataHolder.createStringListMap();
    }
}
