/*
 * Shows a short toast with the unableToForward string, using the worker's application context.
 */
package app.forward;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.app.velvilix.R;
import com.app.velvilix.ui.chat.fragments.forwardmessage.ForwardMessageWorker;

public final class ForwardWorkerToastTask implements Runnable {
    public final ForwardMessageWorker worker;

    public ForwardWorkerToastTask(ForwardMessageWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        Context context = this.worker.appContext;
        Resources res = context.getResources();
        // If getResources returns null, the toast is made with null text instead of failing here.
        String text = res != null ? res.getString(R.string.unableToForward) : null;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
