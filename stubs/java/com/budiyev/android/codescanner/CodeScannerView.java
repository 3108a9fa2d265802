/*
 * Stand-in for CodeScannerView of the code-scanner library (com.budiyev), which the registry does
 * not serve: the frame the camera preview would fill; it shows nothing of its own.
 */
package com.budiyev.android.codescanner;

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
}
