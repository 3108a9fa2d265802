/*
 * No-argument callback that holds the cross-platform import service. invoke is native and runs
 * outside Java, and the static initializer calls Loader.l first.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ImportCrossPlatformThunk implements Function0 {
    public final ImportAppTransferCrossPlatformService service;

    static {
        Loader.l(-1822027930);
    }

    public ImportCrossPlatformThunk(ImportAppTransferCrossPlatformService service) {
        this.service = service;
    }

    @Override
    public final native Object invoke();
}
