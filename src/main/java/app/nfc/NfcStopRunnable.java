/*
 * Runnable storing one NFCActivity in a final field. The run body is native and executes on
 * whatever thread the runnable is handed to.
 */
package app.nfc;

import velvilix.Loader;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

public final class NfcStopRunnable implements Runnable {
    public final NFCActivity activity;

    static {
        // loads the native implementations of this class
        Loader.l(911712193);
    }

    public NfcStopRunnable(NFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();
}
