/*
 * Stand-in for the preview callback of the code-scanner library (com.budiyev) as the app carries
 * it in this package, which no registry serves: told whether the preview is active.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

public interface PreviewCallback {
    void onPreviewActive(boolean active);
}
