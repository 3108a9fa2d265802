package app.nfc;

import velvilix.Loader;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

/**
 * Runnable handing a fixed request code and its NFCActivity to the native run method.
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

    @Override
    public final native void run();
}
