/*
 * Reads the AppTransferMetaData stored in an arguments Bundle under a fixed key.
 */
package app.migration2;

import android.os.Bundle;

import app.transfer.AppTransferMetaData;

import java.io.Serializable;

public final class TransferMetaDataReader {

    public static Serializable getTransferMetaData(Bundle args) {
        // Uses the class-checked getSerializable, which yields null when the key is absent or
        // holds another type.
        return args.getSerializable("keyAppTransferMetaData", AppTransferMetaData.class);
    }
}
