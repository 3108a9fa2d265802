/*
 * Zero-argument function that returns Events.DownloadMedia.defaultCancelAction() wherever a
 * Function0 supplier of that default is expected.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import kotlin.jvm.functions.Function0;

public final class DownloadMediaEventSupplier implements Function0 {
    public DownloadMediaEventSupplier() {
    }

    @Override
    public final Object invoke() {
        return Events.DownloadMedia.defaultCancelAction();
    }
}
