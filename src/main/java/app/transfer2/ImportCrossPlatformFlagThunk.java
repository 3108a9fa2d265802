package app.transfer2;

import Uw.K_2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

/**
 * Native Function0 capturing handler, service and a boolean that the native body reads.
 */
public final class ImportCrossPlatformFlagThunk implements Function0 {
    public final K_2 handler;

    public final ImportAppTransferCrossPlatformService service;

    public final boolean flag;

    static {
        Loader.l(-2019911768);
    }

    public ImportCrossPlatformFlagThunk(K_2 handler, ImportAppTransferCrossPlatformService service, boolean flag) {
        this.handler = handler;
        this.service = service;
        this.flag = flag;
    }

    @Override
    public final native Object invoke();
}
