package app.device2;

import kotlin.jvm.functions.Function0;

import io.talbevo.sdk.reader.tur.id.view.NFCActivity;

/**
 * One Runnable type for two jobs, chosen by kind at run time.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kind 0 runs the target as a UnitActionAdapter lambda; any other kind expects an NFCActivity.
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return;
            default:
                NFCActivity.ReadTagTask.launchReader((NFCActivity) this.target);
                return;
        }
    }
}
