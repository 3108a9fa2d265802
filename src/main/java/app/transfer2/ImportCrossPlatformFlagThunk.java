/*
 * No-argument callback that holds a coroutine scope, the cross-platform import service and a
 * boolean flag for its native invoke, whose body runs outside Java. The static initializer calls
 * Loader.l when the class is initialized.
 */
package app.transfer2;

import kotlinx.coroutines.CoroutineScope;

import com.app.velvilix.ui.apptransfer.appTransferServices.ImportAppTransferCrossPlatformService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ImportCrossPlatformFlagThunk implements Function0 {
    public final CoroutineScope handler;

    public final ImportAppTransferCrossPlatformService service;

    public final boolean flag;

    static {
        Loader.l(-2019911768);
    }

    public ImportCrossPlatformFlagThunk(CoroutineScope handler, ImportAppTransferCrossPlatformService service, boolean flag) {
        this.handler = handler;
        this.service = service;
        this.flag = flag;
    }

    @Override
    public final native Object invoke();
}
