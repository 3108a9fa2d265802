/*
 * Relays the outcome of a service bind to the stub's queued bind actions. On success it starts the
 * handler thread and caches the service interface before draining pendingBinds with onReady. On
 * failure it drains them with onFail, then tears the thread down.
 */
package app.payment;

import android.os.IBinder;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ConnectionCallback {

  public final ServiceStub stub;

  public ConnectionCallback (ServiceStub stub) {
    this.stub = stub;
  }

  public final void onConnectionFailed (ServiceBase.BindMode bindMode) {
    synchronized (stub.lock) {
      while (!stub.pendingBinds.isEmpty()) {
        RequestAction pendingBind =
                (RequestAction)stub.pendingBinds.poll();
        pendingBind.onFail();
      }
    }
    stub.destroyHandlerThread();
  }

  public final void onConnected (IBinder iBinder) {
    stub.createHandlerThread();
    stub.toInterface(iBinder);
    synchronized (stub.lock) {
      while (!stub.pendingBinds.isEmpty()) {
        RequestAction pendingBind =
                (RequestAction)stub.pendingBinds.poll();
        pendingBind.onReady();
      }
    }
  }
}
