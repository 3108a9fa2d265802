/*
 * Requests the payment status. getPayStatus builds a ServiceRequest whose statusCallback later
 * runs the remote query and whose resultListener maps statuses onto the same ResultCallback, then
 * posts it through the inherited connection.
 */
package app.payment;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@Instrumented
public final class PayStatusRequest extends PayClientBase {

    public PayStatusRequest(Context context, PartnerInfo config) {
        super(context, config);
    }

    public final void getPayStatus(ResultCallback resultCallback) {
        LogInstrumentation.d(PayClientBase.TAG, "getSamsungPayStatus()");
        // A null callback is rejected before any request is built.
        if ((resultCallback == null)) {
            throw new NullPointerException("Input parameter must be set");
        }

        ServiceRequest request = new ServiceRequest();
        request.requireBinding = false;
        request.requestName = "unknown";
        request.retryOnFail = false;
        request.level = ServiceBase.Level.LEVEL_UNKNOWN;
        request.id = 0;
        request.resultCallback = resultCallback;

        ServiceRequest.Flag flag = ServiceRequest.Flag.NONE;

        request.owner = this;

        request.requestName = "getSamsungPayStatus";
        request.statusCallback = new StatusCallback(this);
        request.resultListener = new ListenerAdapter(resultCallback);

        // connection is dereferenced directly, so it must be set before this call.
        this.connection.postRequest(request, ServiceBase.DEFAULT_MODE);
    }
}
