package app.contactsync;

public final class SignalThreadFactory implements java.util.concurrent.ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "app-socket-dispatcher");
        // Non-daemon, so these threads keep the JVM alive until they finish.
        thread.setDaemon(false);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
