/*
 * Injection entry point that fills in the cross-platform import service's dependencies.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;

public interface ImportCrossPlatformServiceInjector {
    void inject(ImportAppTransferCrossPlatformService service);
}
