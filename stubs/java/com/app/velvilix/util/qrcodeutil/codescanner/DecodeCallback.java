/*
 * Stand-in for DecodeCallback of the code-scanner library (com.budiyev) as the app carries it in
 * this package, which no registry serves: gets the decoded code.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
