package app.forward;

import android.content.Context;
import android.widget.Toast;

import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.ui.conversation.widget.UndoMessagePreviewDelegateImp;
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker;

/**
 * One runnable that serves two hosts. The mode picks how the target is cast, so the mode and
 * target type must match.
 */
public final class ToastOrUndoTask implements Runnable {
    public final int mode;
    public final Object target;
    public final int messageId;

    /**
     * Mode 0 expects a ForwardMessageWorker target. Any other mode expects an
     * UndoMessagePreviewDelegateImp.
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
        // mode 0 shows a toast for the worker, any other mode goes to the undo delegate
        switch (this.mode) {
            case 0:
                // The text comes from the app-wide holder, while the toast is shown against the
                // worker's context.
                Context context = ((ForwardMessageWorker) target).appContext;
                VelvilixApp app = VelvilixApp.instance;
                Toast.makeText(context, VelvilixApp.Holder.get().getString(messageId), Toast.LENGTH_SHORT).show();
                return;
            default:
                // The message id is passed through unchanged to the delegate's snackbar.
                UndoMessagePreviewDelegateImp.showSnackBarOnUi((UndoMessagePreviewDelegateImp) target, messageId);
                return;
        }
    }
}
