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

/**
 * Creates a QR PDF from the bitmap, asking for storage permission first where needed.
 */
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
        Activity b = UiUtilsKtKt.findActivity(this.$context);
        // Without an activity nothing is saved and no permission is requested.
        if (b == null) {
            return Unit.INSTANCE;
        }
        RequestPayAmountState uiState = this.$uiState;
        String str = uiState.getEnteredAmount();
        if (str == null) {
            // A missing amount is written as an empty string; the user name is passed even when
            // null.
            str = "";
        }
        Bitmap bitmap = this.$bitmap;
        PermissionHelper permissionHandler = this.$permissionHandler;
        String str2 = uiState.getUserName();
        // From API 29 no storage permission is needed, so the PDF is created directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || permissionHandler.hasStoragePermission()) {
            ShareUtilsKt.createQrPdf(bitmap, b, str, str2);
        } else {
            List storagePermission = ArraysKt.toList(PermissionHelper.Companion.getStoragePermissions());
            // When permission is granted later, the callback creates the same PDF with the
            // captured values.
            permissionHandler.requestPermissions(b, storagePermission, new BitmapSaveCallback(bitmap, b, str, str2), new PermissionRequestCallback(), null);
        }
        return Unit.INSTANCE;
    }
}
