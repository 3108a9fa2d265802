/*
 * No-argument callback that holds the cross-platform import service for its native invoke, which
 * runs outside Java. Its static initializer calls Loader.l when the class is initialized.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ImportCrossPlatformStarter implements Function0 {
    public final ImportAppTransferCrossPlatformService service;

    static {
        Loader.l(693375845);
    }

    public ImportCrossPlatformStarter(ImportAppTransferCrossPlatformService service) {
        this.service = service;
    }

    @Override
    public final native Object invoke();
}
