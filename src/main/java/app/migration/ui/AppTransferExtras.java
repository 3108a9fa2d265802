/*
 * Reads the intent's "appTransferData" extra through getSerializableExtra's class-checked
 * overload, typed as AppTransferMetaData.
 */
package app.migration.ui;

import android.content.Intent;

import app.transfer.AppTransferMetaData;

import java.io.Serializable;

public final class AppTransferExtras {
    public static Serializable getAppTransferData(Intent intent) {

        return intent.getSerializableExtra(
                "appTransferData",
                AppTransferMetaData.class
        );
    }
}
