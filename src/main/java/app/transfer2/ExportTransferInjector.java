/*
 * Injection entry point that supplies the app transfer export service's dependencies.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferService;

public interface ExportTransferInjector {
    void inject(ExportAppTransferService service);
}
