package io.talbevo.sdk.scanning.jni;

public class ProcessResult {

    /**
     * Holds a native image handle plus its position as returned by the native process call.
     */
    private final int position;
    private final long image;

    public ProcessResult(int position, long image) {
        this.position = position;
        this.image = image;
    }

    public long getImage() {
        return image;
    }

    public int getPosition() {
        return position;
    }
}
