/*
 * Turns a captured bitmap, plus the entered amount and user name from a RequestPayAmountState,
 * into a QR PDF via ShareUtilsKt.createQrPdf once the context resolves to an Activity. Storage
 * permission is only consulted below Android Q; there the work is either done at once or deferred
 * to a BitmapSaveCallback handed to the PermissionHelper.
 */
package app.amount.sheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.ui2.PermissionHelper;
import app.ui2.PermissionRequestCallback;
import app.ui3.BitmapSaveCallback;
import app.ui3.ShareUtilsKt;

import app.compose.util.UiUtilsKtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class BitmapSaveAction implements Function0<Unit> {
    public final Context $context;
    public final Bitmap $bitmap;
    public final PermissionHelper $permissionHandler;
    public final RequestPayAmountState $uiState;

    public BitmapSaveAction(Context context, Bitmap bitmap, PermissionHelper permissionHandler, RequestPayAmountState uiState) {
        this.$context = context;
        this.$bitmap = bitmap;
        this.$permissionHandler = permissionHandler;
        this.$uiState = uiState;
    }

    /**
     * Creates the QR PDF, first requesting the storage permissions on API
     * levels below 29 when they are not granted.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        Activity activity = UiUtilsKtKt.findActivity(this.$context);
        // With no activity, nothing runs and no permission is requested.
        if (activity == null) {
            return Unit.INSTANCE;
        }
        RequestPayAmountState uiState = this.$uiState;
        String amount = uiState.getEnteredAmount();
        if (amount == null) {
            // A missing amount becomes an empty string, so the PDF step always receives a non-null
            // amount.
            amount = "";
        }
        Bitmap bitmap = this.$bitmap;
        PermissionHelper permissionHandler = this.$permissionHandler;
        String userName = uiState.getUserName();
        // On Q or newer the permission check is skipped entirely; below it the PDF is made
        // immediately only if hasStoragePermission is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || permissionHandler.hasStoragePermission()) {
            ShareUtilsKt.createQrPdf(bitmap, activity, amount, userName);
        } else {
            List storagePermission = ArraysKt.toList(PermissionHelper.Companion.getStoragePermissions());
            // The callback captures the same bitmap, activity, amount and name, so the deferred
            // path produces the same PDF as the direct one; the storage permission array is turned
            // into a list first.
            permissionHandler.requestPermissions(activity, storagePermission, new BitmapSaveCallback(bitmap, activity, amount, userName), new PermissionRequestCallback(), null);
        }
        return Unit.INSTANCE;
    }
}
