package com.app.velvilix.conversation.main.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its tasks one after another, in the order given, on one background thread named after the
 * executor (a database writer, a database reader, the message resender).
 */
public class SerialSingleThreadExecutor implements Executor {

    private final ExecutorService executor;

    public SerialSingleThreadExecutor(final String name) {
        this.executor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, name));
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
