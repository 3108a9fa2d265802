/*
 * Runs ShareUtilsKt.saveBitmapWithPermission for a captured bitmap, using the activity found
 * behind the captured context and leaving permission handling to the given PermissionHelper.
 */
package app.amount.sheet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import app.ui2.PermissionHelper;
import app.ui3.ShareUtilsKt;

import app.compose.util.UiUtilsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BitmapShareAction implements Function0<Unit> {
    public final Context $context;
    public final Bitmap $bitmap;
    public final PermissionHelper $permissionHandler;

    public BitmapShareAction(Context context, Bitmap bitmap, PermissionHelper permissionHandler) {
        this.$context = context;
        this.$bitmap = bitmap;
        this.$permissionHandler = permissionHandler;
    }

    /**
     * Saves [$bitmap] through [$permissionHandler] when the context belongs to
     * an activity.
     *
     * @return `Unit`.
     */
    @Override
    public final Unit invoke() {
        Activity b = UiUtilsKtKt.findActivity($context);
        // A context with no activity makes the whole call a no-op.
        if (b != null) {
            // The two trailing arguments are always passed as null.
            ShareUtilsKt.saveBitmapWithPermission($bitmap, b, $permissionHandler, null, null);
        }
        return Unit.INSTANCE;
    }
}
