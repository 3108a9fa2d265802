/*
 * View click handler holding one NFCActivity. Its onClick body is native and runs for each click
 * on every view the handler is attached to.
 */
package app.nfc;

import android.view.View;

import velvilix.Loader;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

public final class NfcViewClickListener implements View.OnClickListener {
    public final NFCActivity activity;

    static {
        // loads the native implementations of this class
        Loader.l(-1334019757);
    }

    public NfcViewClickListener(NFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(View view);
}
