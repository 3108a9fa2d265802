/*
 * Receives the outcome of a call-endpoint change request for one CallConnection. On a result it
 * only logs the connection's simple tag name with the request name and ignores the result value.
 */
package app.di;

import android.os.OutcomeReceiver;

import com.app.velvilix.CallConnection;

import app.log.Logger2;
import app.util4.ObjectUtilsKt;

public final class CallEndpointChangeReceiver implements OutcomeReceiver {
    public final CallConnection service;

    public CallEndpointChangeReceiver(CallConnection service) {
        this.service = service;
    }

    @Override // android.os.OutcomeReceiver
    public final void onResult(Object result) {
        CallConnection serviceImpl = this.service;
        Logger2.log(ObjectUtilsKt.simpleTagName(serviceImpl), "requestCallEndpointChange");
    }
}
