/*
 * Queued bind action for one request. On failure it replies with a binding-failure error and an
 * empty bundle. When ready, it moves the request into the stub's pendingRequests and posts message
 * 0 to the stub's handler.
 */
package app.payment;

import android.os.Bundle;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

public final class PendingRequest implements RequestAction {
  public final ServiceStub stub;
  public final DeviceInfoUtil request;

  public PendingRequest (DeviceInfoUtil request, ServiceStub stub) {
    this.stub = stub;
    this.request = request;
  }

  @Override
  public final void onFail () {
    PayErrorCode errorCode = PayErrorCode.BINDING_FAIL;
    int result = -103;
    Bundle bundle = new Bundle();
    request.reply(errorCode, result, bundle);
  }

  @Override
  public final void onReady () {
    synchronized (stub.lock) {
      LogInstrumentation.d("SPAYSDK:StubBase", "addRequestToList - request: " + request.requestName);
      stub.pendingRequests.add(request);
      // connect can call onReady directly without going through ConnectionCallback, so the handler
      // thread may not exist yet.
      if (stub.handler == null) {
        stub.createHandlerThread();
      }
      stub.handler.sendEmptyMessage(0);
    }
  }
}
