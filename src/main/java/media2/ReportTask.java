/*
 * Captures one event's int and two long values together with a listener entry, so that running the
 * task later calls that entry's listener with exactly those values.
 */
package media2;

public final class ReportTask implements Runnable {
    public final TransferEventSource.EventListener.ListenerList.ListenerEntry listenerEntry;
    public final int eventType;
    public final long positionMs;
    public final long bufferedMs;

    public ReportTask(TransferEventSource.EventListener.ListenerList.ListenerEntry listenerEntry, int i, long j, long j2) {
        this.listenerEntry = listenerEntry;
        this.eventType = i;
        this.positionMs = j;
        this.bufferedMs = j2;
    }

    @Override
    public final void run() {
        this.listenerEntry.listener.onBytesTransferred(this.eventType, this.positionMs, this.bufferedMs);
    }
}
