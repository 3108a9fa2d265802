package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import events.ImportEvent;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Ends a failed restore: stops the service and reports the exception to the backup screen.
 */
public final class ImportBackupErrorHandler implements Function0 {

    public final ImportBackupService service;
    public final Exception exception;

    static {
        // Calls Loader.l when the class loads, ahead of any native call.
        Loader.l(-439288822);
    }

    public ImportBackupErrorHandler(ImportBackupService service, Exception exception) {
        this.service = service;
        this.exception = exception;
    }

    @Override
    public Object invoke() {
        // A file that is no backup (it does not parse) is told apart from one that could not be read.
        String error = String.valueOf(exception);
        service.stopForegroundAndSelf(() -> {
            EventBus.getDefault().post(exception instanceof JSONException ? new ImportEvent.FileError(error) : new ImportEvent.ReadError(error));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
