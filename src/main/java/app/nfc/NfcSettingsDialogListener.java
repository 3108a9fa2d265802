/*
 * Dialog button listener keeping a reference to one NFCActivity from construction onward. The
 * onClick logic is native and is called with the dialog and the index of the chosen button.
 */
package app.nfc;

import android.content.DialogInterface;

import velvilix.Loader;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

public final class NfcSettingsDialogListener implements DialogInterface.OnClickListener {
    public final NFCActivity activity;

    static {
        // loads the native implementations of this class
        Loader.l(1451966672);
    }

    public NfcSettingsDialogListener(NFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onClick(DialogInterface dialog, int which);
}
