package app.nfc;

import android.content.DialogInterface;

import velvilix.Loader;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

/**
 * Dialog button handler tied to one NFCActivity: closes the dialog.
 */
public final class NfcDismissDialogListener implements DialogInterface.OnClickListener {
    public final NFCActivity activity;

    static {
        // loads the native implementations of this class
        Loader.l(-1358193610);
    }

    public NfcDismissDialogListener(NFCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NFCActivity.c(activity, dialog, which);
    }
}
