/*
 * No-argument callback that holds a name, the cross-platform export service and an exception. Its
 * static initializer calls Loader.l when the class is initialized. invoke is declared native, so
 * its body runs outside Java.
 */
package app.transfer2;

import com.app.velvilix.ui.apptransfer.appTransferServices.ExportAppTransferCrossPlatformService;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

public final class ExportCrossPlatformErrorThunk implements Function0 {
    public final String name;

    public final ExportAppTransferCrossPlatformService service;

    public final Exception error;

    static {
        Loader.l(-576438689);
    }

    public ExportCrossPlatformErrorThunk(String name, ExportAppTransferCrossPlatformService service, Exception error) {
        this.name = name;
        this.service = service;
        this.error = error;
    }

    @Override
    public final native Object invoke();
}
