/*
 * Stand-in for CodeScanner of the code-scanner library (com.budiyev) as the app carries it in this
 * package, which no registry serves. It keeps what the camera side does: the running/preview state
 * the QR scanner screen reads, and the hand-over of each preview frame. There is no camera here:
 * a frame comes in through onPreviewFrame, where the camera's preview callback would hand it over,
 * and goes to the app's own CodeDecoder, which reports a decoded code to the decode callback.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.List;

import camera.Point2;
import camera.PreviewFrameProcessor;
import camera.Rect2;
import camera.ScanMode;

public final class CodeScanner {
    /** The library's default: every format zxing reads. */
    private static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private final CodeScannerView scannerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The task the scanner posts on its handler while the preview runs. */
    private final Runnable callback = new Runnable() {
        @Override
        public void run() {
        }
    };
    /** Stops the preview once a single scan has decoded a code (the decoder posts it). */
    public final Runnable singleScanTask = new Runnable() {
        @Override
        public void run() {
            paused = false;
            singleScanDone = false;
        }
    };
    /** The library's default scan mode: the preview stops after one decoded code. */
    private final ScanMode scanMode = ScanMode.SINGLE;
    /** Set by the decoder when a single scan has decoded a code; no frame is taken until the preview stops. */
    public volatile boolean singleScanDone;
    private CodeDecoder decoder;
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
        if (decoder != null) {
            decoder.resultCallback = decodeCallback;
        }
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

    public ScanMode getScanMode() {
        return scanMode;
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

    /** Starts the preview; the first start sets up the decoder and its thread. */
    public void startScanning() {
        if (decoder == null) {
            decoder = new CodeDecoder(new DecoderStateListener(this), ALL_FORMATS, decodeCallback);
            decoder.decodeThread.start();
        }
        running = true;
        paused = true;
        singleScanDone = false;
    }

    public void setCameraActive(boolean active) {
        paused = active;
    }

    public void releaseCamera() {
        if (decoder != null) {
            decoder.decodeThread.interrupt();
            decoder.pendingFrame = null;
            decoder = null;
        }
        running = false;
        paused = false;
        scanJob = null;
    }

    /**
     * One preview frame (NV21: the luma plane, then interleaved chroma) of width x height, as the camera's preview
     * callback hands it over. While the preview runs and the decoder is idle, the whole frame is offered to it.
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        CodeDecoder decoder = this.decoder;
        if (decoder == null || !paused || singleScanDone || scanMode == ScanMode.PREVIEW
                || decoder.state != CodeDecoder.DecoderState.IDLE) {
            return;
        }
        Point2 size = new Point2(width, height);
        PreviewFrameProcessor frame = new PreviewFrameProcessor(data, size, size, size, new Rect2(0, 0, width, height), 0, false);
        synchronized (decoder.lock) {
            decoder.pendingFrame = frame;
            decoder.lock.notify();
        }
    }

    /** The decoder's owner, through which it reaches this scanner's mode and stop task. */
    public static final class DecoderStateListener {
        public final CodeScanner scanner;

        public DecoderStateListener(CodeScanner scanner) {
            this.scanner = scanner;
        }
    }
}
