/*
 * Contract for a component that reports a bitrate estimate and exposes its bandwidth estimator.
 * Listeners subscribe together with a Handler. ListenerList pairs each listener with its handler
 * in a CopyOnWriteArrayList, so the list can be walked while entries are added or removed, without
 * locking.
 */
package media2;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public interface TransferEventSource {
    void addListener(Handler handler, EventListener eventListener);

    BandwidthEstimator getBandwidthMeter();

    long getBitrateEstimate();

    void removeListener(EventListener eventListener);

    public interface EventListener {
        void onBytesTransferred(int i, long j, long j2);

        public static final class ListenerList {
            /**
             * Iterators over this list see a snapshot, so an entry removed during a walk can still
             * be visited in that walk.
             */
            public final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

            public static final class ListenerEntry {
                public final Handler handler;
                public final EventListener listener;
                public boolean released;

                public ListenerEntry(Handler handler, EventListener eventListener) {
                    this.handler = handler;
                    this.listener = eventListener;
                }
            }
        }
    }
}
