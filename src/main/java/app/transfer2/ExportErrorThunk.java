/*
 * Callback for a failed app transfer export that holds a log name, the export service and the
 * exception it reports. Its static initializer calls Loader.l when the class is initialized.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService;

import app.backup.ConnectionEvents;
import app.log.Logger2;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ExportErrorThunk implements Function0 {
    public final String name;

    public final ExportAppTransferService service;

    public final Exception error;

    static {
        Loader.l(901726917);
    }

    public ExportErrorThunk(String name, ExportAppTransferService service, Exception error) {
        this.name = name;
        this.service = service;
        this.error = error;
    }

    /** Logs the failure, tells the QR screen (ConnectionEvents.Error) and stops the export. */
    @Override
    public final Object invoke() {
        Logger2.log(name, "app transfer export failed: " + error);
        // The error event is posted from inside the callback given to stopForegroundAndSelf, so
        // subscribers learn of the failure only when that call runs the callback.
        service.stopForegroundAndSelf(() -> {
            EventBus.getDefault().post(new ConnectionEvents.Error(error));
            return Unit.INSTANCE;
        });
        // The method returns Unit right away and does not wait for the stop callback.
        return Unit.INSTANCE;
    }
}
