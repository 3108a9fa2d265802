package app.ui3;

import android.app.Activity;
import android.graphics.Bitmap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Granted callback of the storage permission request in BitmapSaveAction: writes the QR PDF with
 * the amount as title and the user name as message, as that action does when no request is needed.
 */
public final class BitmapSaveCallback implements Function0<Unit> {
    public final Bitmap $bitmap;
    public final Activity $activity;
    public final String $title;
    public final String $message;

    public BitmapSaveCallback(Bitmap bitmap, Activity activity, String title, String message) {
        this.$bitmap = bitmap;
        this.$activity = activity;
        this.$title = title;
        this.$message = message;
    }

    @Override
    public final Unit invoke() {
        ShareUtilsKt.createQrPdf(this.$bitmap, this.$activity, this.$title, this.$message);
        return Unit.INSTANCE;
    }
}
