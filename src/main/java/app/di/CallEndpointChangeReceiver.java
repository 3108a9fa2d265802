package app.di;

import android.os.OutcomeReceiver;

import com.app.velvilix.CallEndpointManager;

import common.Logger;
import app.util4.ObjectUtilsKt;

/**
 * Logs that a call endpoint change request finished.
 */
public final class CallEndpointChangeReceiver implements OutcomeReceiver {
    public final CallEndpointManager service;

    public CallEndpointChangeReceiver(CallEndpointManager service) {
        this.service = service;
    }

    @Override // android.os.OutcomeReceiver
    public final void onResult(Object result) {
        CallEndpointManager serviceImpl = this.service;
        Logger.log(ObjectUtilsKt.simpleTagName(serviceImpl), "requestCallEndpointChange");
    }
}
