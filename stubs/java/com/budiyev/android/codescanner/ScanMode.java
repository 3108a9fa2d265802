/*
 * Stand-in for ScanMode of the code-scanner library (com.budiyev), which the registry does not
 * serve: one decode then stop, keep decoding, or preview only.
 */
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
