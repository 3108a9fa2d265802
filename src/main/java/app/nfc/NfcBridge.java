package app.nfc;

import callback.ResultCallback;

import velvilix.Loader;

/**
 * ResultCallback whose instance and static methods are all implemented natively.
 */
public final class NfcBridge implements ResultCallback {
    static {
        // loads the native implementations of this class
        Loader.l(-299767069);
    }

    public static native String a(Object recoveryData, String reason);

    @Override
    public native void b(Object result);
}
