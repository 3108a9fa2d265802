/*
 * Stand-in for CodeScannerView of the code-scanner library (com.budiyev) as the app carries it in
 * this package, which no registry serves: the frame the camera preview would fill; it shows
 * nothing of its own.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The frame for scanning a web login code; the stand-in draws no frame. */
    public void setWebQRCodeScanner(Context context) {
    }

    /** The frame for scanning another phone's migration code; the stand-in draws no frame. */
    public void setMigrationQRCodeScanner(Context context) {
    }
}
