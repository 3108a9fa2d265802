/*
 * Stand-in for AutoFocusMode of the code-scanner library (com.budiyev), which the registry does not
 * serve.
 */
package com.budiyev.android.codescanner;

public enum AutoFocusMode {
    SAFE,
    CONTINUOUS
}
