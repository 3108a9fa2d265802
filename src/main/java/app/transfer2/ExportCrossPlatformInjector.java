/*
 * Injection entry point that fills in the cross-platform export service's dependencies.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService;

public interface ExportCrossPlatformInjector {
    void inject(ExportAppTransferCrossPlatformService service);
}
