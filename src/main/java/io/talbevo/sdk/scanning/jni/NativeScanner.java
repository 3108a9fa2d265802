package io.talbevo.sdk.scanning.jni;

public class NativeScanner {

    public static native byte[] e(byte[] data);

    public static native byte[] d(byte[] data);

    /**
     * Returns a native handle; pass it back as bix to the other calls.
     */
    public static native long oFB2(long logger, int width, int height, int pixelStride, int rowStride, int rotation);

    public static native ProcessResult p(long bix, long handler, int flags, int orientation, int errorCode);

    public static native boolean ic(long bix);

    public static native int md(long handler);

    public static native double cmp(long image, boolean shouldClose);
}
