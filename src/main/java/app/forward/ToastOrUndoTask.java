package app.forward;

import android.content.Context;
import android.widget.Toast;

import com.app.velvilix.VelvilixApp;
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker;

/**
 * Shows a toast for a ForwardMessageWorker target (mode 0).
 */
public final class ToastOrUndoTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int messageId;

    /**
     * Mode 0 expects a ForwardMessageWorker target.
     */
    public ToastOrUndoTask(int msgId, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.messageId = msgId;
    }

    @Override
    public final void run() {
        int messageId = this.messageId;
        Object target = this.target;
        // mode 0 (the only mode its callers use) shows a toast for the worker
        switch (this.mode) {
            case 0:
                // The text comes from the app-wide holder, while the toast is shown against the
                // worker's context.
                Context context = ((ForwardMessageWorker) target).appContext;
                VelvilixApp app = VelvilixApp.instance;
                Toast.makeText(context, VelvilixApp.Holder.a().getString(messageId), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
