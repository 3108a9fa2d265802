/*
 * Stand-in for ErrorCallback of the code-scanner library (com.budiyev), which the registry does not
 * serve.
 */
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Throwable error);
}
