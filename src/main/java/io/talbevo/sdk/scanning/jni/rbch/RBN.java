package io.talbevo.sdk.scanning.jni.rbch;

public class RBN {

    public static final boolean loaded;

    static {
        boolean isLoaded;
        try {
            // The library is loaded once when the class initializes; a missing or incompatible
            // library leaves loaded false instead of failing class loading.
            System.loadLibrary("talbevoRbChecker");
            isLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            isLoaded = false;
        }
        loaded = isLoaded;
    }

    /**
     * Call only when loaded is true, or the native method is unbound.
     */
    public native int cfr(Object[] array);

    public native void setLogDebugMessages(boolean value);

}
