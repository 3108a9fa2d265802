package app.forward;

import android.content.Context;
import android.widget.Toast;

import com.app.velvilix.VelvilixApp;
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker;

/**
 * Shows the forwarding toast of a ForwardMessageWorker (mode 0, the mode callers use).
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
        // mode 0 shows a toast for the worker
        switch (this.mode) {
            case 0:
                // The text comes from the app-wide holder, while the toast is shown against the
                // worker's context.
                Context context = ((ForwardMessageWorker) target).appContext;
                VelvilixApp app = VelvilixApp.instance;
                Toast.makeText(context, VelvilixApp.Holder.get().getString(messageId), Toast.LENGTH_SHORT).show();
                return;
            default:
                // The shrinker merged the undo snackbar's UI-thread task into this class;
                // UndoMessagePreviewDelegateImp runs that one as its own lambda, so no caller of
                // this class uses this mode.
                return;
        }
    }
}
