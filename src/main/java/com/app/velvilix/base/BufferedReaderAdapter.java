package com.app.velvilix.base;

import android.widget.ImageButton;

import java.nio.CharBuffer;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.input.UncheckedBufferedReader;

import popup.PopupShownListener;

/**
 * One class serves two unrelated roles; target is cast to whichever type the called interface
 * expects.
 */
public final class BufferedReaderAdapter implements PopupShownListener, IOFunction {
    public final Object target;

    public BufferedReaderAdapter(Object obj) {
        this.target = obj;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Object apply(Object obj) {
        // Only valid when target is an UncheckedBufferedReader and the argument is a CharBuffer,
        // or the casts throw.
        return UncheckedBufferedReader.k((UncheckedBufferedReader) this.target, (CharBuffer) obj);
    }

    @Override // popup.PopupShownListener
    public void onShown() {
        // Only valid when target is an ImageButton.
        BaseBottomSheetDialogFragment.showKeyboardIcon((ImageButton) this.target);
    }
}
