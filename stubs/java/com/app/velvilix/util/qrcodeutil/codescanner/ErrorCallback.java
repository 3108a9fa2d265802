/*
 * Stand-in for ErrorCallback of the code-scanner library (com.budiyev) as the app carries it in
 * this package, which no registry serves: gets a camera or decoder failure.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
