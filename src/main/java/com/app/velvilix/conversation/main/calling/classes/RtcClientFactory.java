/*
 * Function0 that calls RtcClient.getMediaProjectionService() on each invoke and returns its
 * result.
 */
package com.app.velvilix.conversation.main.calling.classes;

import kotlin.jvm.functions.Function0;

public final class RtcClientFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return RtcClient.getMediaProjectionService();
    }
}
