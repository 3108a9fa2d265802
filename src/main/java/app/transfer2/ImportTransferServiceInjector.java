/*
 * Injection entry point that supplies the app transfer import service's dependencies.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferService;

public interface ImportTransferServiceInjector {
    void inject(ImportAppTransferService service);
}
