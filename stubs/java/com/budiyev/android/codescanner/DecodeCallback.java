/*
 * Stand-in for DecodeCallback of the code-scanner library (com.budiyev), which the registry does not
 * serve; the stand-in hands over the decoded text, as the library's result carries it.
 */
package com.budiyev.android.codescanner;

public interface DecodeCallback {
    void onDecoded(String text);
}
