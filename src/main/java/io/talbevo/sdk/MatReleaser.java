package io.talbevo.sdk;

import org.opencv.core.Mat;

public final class MatReleaser {
    /**
     * Releases all three matrices; a null argument throws before the later ones are released.
     */
    public static void release(Mat picture, Mat mImgProc, Mat image) {
        picture.release();
        mImgProc.release();
        image.release();
    }
}
