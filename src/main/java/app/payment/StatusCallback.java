/*
 * Runs the status query for a PayStatusRequest on a bound service, reports the answer to the
 * ServiceRequest's callback, then advances the connection's queue.
 */
package app.payment;

import android.os.RemoteException;

public final class StatusCallback implements ServiceRequest.RequestCallback {
    public final PayStatusRequest request;

    public StatusCallback(PayStatusRequest request) {
        this.request = request;
    }

    @Override
    public final void execute(android.os.IInterface samsungPayService, ServiceRequest request) throws RemoteException {
        PayStatusRequest payStatusRequest = this.request;
        PreferenceManager2 statusResult = ((SamsungPayService) samsungPayService).getPaymentInfo(payStatusRequest.config);

        if ((statusResult != null)) {
            int code = statusResult.code;
            // Codes 0 through 3 count as success and any other code goes to onFail; a null result
            // gives no callback at all.
            if (code == 0 || code == 1 || code == 2 || code == 3) {
                ((ResultCallback) request.resultCallback).onSuccess(code, statusResult.data);
            } else {
                ((ResultCallback) request.resultCallback).onFail(code, statusResult.data);
            }
        }

        // Reached only when the remote call returns; a thrown RemoteException propagates and skips
        // it.
        payStatusRequest.connection.nextRequest();
    }
}
