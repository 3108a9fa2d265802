package iq;

import app.instance.SdkInstanceManager;
import lq.BatchRequest;
import tasks.BatchTask;
import app.logging.LogInstance;
import app.logging.Logger2;
import sdk.internal.model.SdkInstance2;

import android.content.Context;

import java.util.Collection;

public final class BatchSender implements Runnable {

    public final Context context;

    public BatchSender(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // Any failure is logged and swallowed so the runnable never throws to its executor.
        try {
            LogInstance tmp = Logger2.INSTANCE;
            Logger2.Companion.log(0, null, null, BatchSenderStartMessage.INSTANCE, 7);
            // Each registered instance gets its own batch request, queued on that instance's log
            // handler.
            Collection<SdkInstance2> instances = (Collection<SdkInstance2>) SdkInstanceManager.sdkInstances.values();
            for (SdkInstance2 instance : instances) {
                instance.logHandler.execute(new BatchRequest("BATCH_DATA", true, new BatchTask(1, instance, this.context)));
            }
        } catch (Throwable t) {
            LogInstance tmp2 = Logger2.INSTANCE;
            Logger2.Companion.log(1, t, null, BatchSenderErrorMessage.INSTANCE, 4);
        }
    }
}
