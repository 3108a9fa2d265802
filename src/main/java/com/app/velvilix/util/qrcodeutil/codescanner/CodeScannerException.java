/*
 * An unchecked exception that carries only a text message.
 */
package com.app.velvilix.util.qrcodeutil.codescanner;

@SuppressWarnings("serial")
public final class CodeScannerException extends RuntimeException {

    public CodeScannerException(final String msg) {
        super(msg);
    }

}
