package app.nfc;

import velvilix.Loader;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

/**
 * Runnable handing a step of the card read and its NFCActivity to the activity's step display.
 */
public final class NfcCodedRunnable implements Runnable {
    public final int requestCode;
    public final NFCActivity activity;

    static {
        // loads the native implementations of this class
        Loader.l(-550371865);
    }

    public NfcCodedRunnable(int requestCode, NFCActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    /** The card reader's progress, shown on the main thread. */
    @Override
    public final void run() {
        NFCActivity.a(requestCode, activity);
    }
}
