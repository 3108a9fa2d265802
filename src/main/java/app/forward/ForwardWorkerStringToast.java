/*
 * Shows a long toast with the text of a string resource, using the worker's application context.
 */
package app.forward;

import android.content.Context;
import android.widget.Toast;

import com.app.velvilix.VelvilixApp;
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker;

public final class ForwardWorkerStringToast implements Runnable {
    public final ForwardMessageWorker worker;
    /**
     * An Android string resource id, resolved to text only when the task runs.
     */
    public final int messageId;

    public ForwardWorkerStringToast(ForwardMessageWorker worker, int messageId) {
        this.worker = worker;
        this.messageId = messageId;
    }

    /**
     * Toast needs a thread with a Looper, so this must be posted to one, such as the main thread.
     */
    @Override
    public final void run() {
        Context context = this.worker.appContext;
        VelvilixApp app = VelvilixApp.instance;
        Toast.makeText(context, VelvilixApp.Holder.a().getString(this.messageId), Toast.LENGTH_LONG).show();
    }
}
