/*
 * Creates every thread it is asked for through MessageEncryptor.newHighPriorityThread, passing the
 * runnable straight along.
 */
package com.app.velvilix.conversation.main.utils;

import java.util.concurrent.ThreadFactory;

public final class EncryptingThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return MessageEncryptor.newHighPriorityThread(runnable);
    }
}
