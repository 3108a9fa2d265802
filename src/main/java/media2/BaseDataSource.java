/*
 * Base for data sources that report transfer progress to registered observers, passing each one
 * the current DataSpec and the isNetwork flag given to the constructor. The reporting methods are
 * meant to run in the order transferStart, bytesTransferred, transferEnd. transferStart is the
 * only method that stores the spec the later two pass on, and transferEnd clears it again.
 * Observers are called in the order they were added.
 */
package media2;

import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

@Deprecated
public abstract class BaseDataSource implements DataSource {
    public DataSpec dataSpec;
    public final boolean isNetwork;
    public int listenerCount;
    public final ArrayList<TransferObserver> listeners;

    public BaseDataSource(boolean z) {
        this.isNetwork = z;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void addTransferListener(TransferObserver transferObserver) {
        if (transferObserver == null) {
            throw new NullPointerException();
        }
        // A repeated add of the same observer is ignored, so listenerCount stays equal to the list
        // size and each observer gets every callback only once.
        if (!this.listeners.contains(transferObserver)) {
            this.listeners.add(transferObserver);
            this.listenerCount++;
        }
    }

    public final void transferInitializing(DataSpec spec) {
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).getClass();
        }
    }

    public final void transferStart(DataSpec spec) {
        this.dataSpec = spec;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferStart(spec, this.isNetwork);
        }
    }

    public final void bytesTransferred(int bytesTransferred) {
        DataSpec spec = this.dataSpec;
        int sdkInt = Util.SDK_INT;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onBytesTransferred(spec, this.isNetwork, bytesTransferred);
        }
    }

    public final void transferEnd() {
        DataSpec spec = this.dataSpec;
        int sdkInt = Util.SDK_INT;
        for (int i = 0; i < this.listenerCount; i++) {
            this.listeners.get(i).onTransferEnd(spec, this.isNetwork);
        }
        // After this, a bytesTransferred call made before the next transferStart passes a null
        // spec to observers.
        this.dataSpec = null;
    }
}
