package com.app.velvilix.conversation.main.calling;

/**
 * Defers clearing the call session to whatever executor runs it.
 */
public final class JitsiSessionRunnable implements Runnable {

    public JitsiSessionRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        JitsiCallSession.runClearCallSessionAction();
    }
}
