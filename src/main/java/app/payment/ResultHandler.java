/*
 * Delivers results on the given Looper's thread. A what of 0 calls onSuccess and a what of 1 calls
 * onFail, each with arg1 and the message's data bundle, and each with obj cast to ResultCallback.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@Instrumented
public final class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(android.os.Message message) {
        int what = message.what;

        if (what != 0) {
            if (what != 1) {
                // Codes 2 and 4 are dropped with no callback; any other code only logs an error.
                if ((what != 2) && (what != 4)) {
                    LogInstrumentation.e(PayClientBase.TAG, "sdk can not catch listener from SPay.");
                }
            } else {
                ((ResultCallback) message.obj).onFail(message.arg1, message.getData());
            }
        } else {
            ((ResultCallback) message.obj).onSuccess(message.arg1, message.getData());
        }
    }
}
