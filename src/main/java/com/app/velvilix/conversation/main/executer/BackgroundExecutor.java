package com.app.velvilix.conversation.main.executer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The one shared executor that runs work off the main thread; tasks may run side by side. execute
 * gives the task's Future (the unread-badge update hands it on).
 */
public final class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final ExecutorService service = Executors.newCachedThreadPool();

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public Future<?> execute(Runnable command) {
        return service.submit(command);
    }
}
