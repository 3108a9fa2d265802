/*
 * Stand-in for CodeScanner of the code-scanner library (com.budiyev) as the app carries it in this
 * package, which no registry serves: it keeps the callbacks and the running/paused state the QR
 * scanner screen reads and drives no camera, so no code is ever decoded and no callback is called.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class CodeScanner {
    private final CodeScannerView scannerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The task the scanner posts on its handler while the preview runs. */
    private final Runnable callback = new Runnable() {
        @Override
        public void run() {
        }
    };
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private PreviewCallback previewCallback;
    private boolean running;
    private boolean paused;
    private Object scanJob;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.scannerView = scannerView;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public ErrorCallback getErrorCallback() {
        return errorCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    /** Whether the scanner has been set up (a camera is held). */
    public boolean isRunning() {
        return running;
    }

    /** Whether the preview is active. */
    public boolean isPaused() {
        return paused;
    }

    /** The pending set-up of the scanner, null when none is pending. */
    public Object getScanJob() {
        return scanJob;
    }

    public Handler getHandler() {
        return handler;
    }

    public Runnable getCallback() {
        return callback;
    }

    /** Starts the preview; the stand-in holds no camera, so it only records the state. */
    public void startScanning() {
        running = true;
        paused = true;
    }

    public void setCameraActive(boolean active) {
        paused = active;
    }

    public void releaseCamera() {
        running = false;
        paused = false;
        scanJob = null;
    }
}
