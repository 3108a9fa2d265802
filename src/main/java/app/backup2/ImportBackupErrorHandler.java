package app.backup2;

import com.app.velvilix.ui.backup.services.ImportBackupService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Holds the service and the exception for the native invoke.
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
    public native Object invoke();
}
