package com.app.velvilix.base;

import android.widget.ImageButton;

import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedBufferedReader;

import popup.PopupDismissListener;

/**
 * Serves two unrelated roles through one untyped target, cast per interface.
 */
public final class RangeReaderAdapter implements PopupDismissListener, IOTriFunction {
    public final Object target;

    public RangeReaderAdapter(Object obj) {
        this.target = obj;
    }

    @Override // org.apache.commons.io.function.IOTriFunction
    public Object apply(Object obj, Object obj2, Object obj3) {
        // The second and third arguments must be Integers; a null one throws on unboxing before
        // the reader is called.
        return UncheckedBufferedReader.q((UncheckedBufferedReader) this.target, (char[]) obj, ((Integer) obj2).intValue(), ((Integer) obj3).intValue());
    }

    @Override // popup.PopupDismissListener
    public void onDismissed() {
        // Only valid when target is an ImageButton.
        BaseBottomSheetDialogFragment.showEmojiIcon((ImageButton) this.target);
    }
}
