/*
 * A Runnable that holds the service and a Jid for a native run body. Whatever it does with them
 * when run happens outside Java.
 */
package com.app.velvilix.conversation.main.services;

import velvilix.Loader;

import com.app.velvilix.conversation.main.xmpp.Jid;

public final class ServiceCallbackRunnable2 implements Runnable {
  public final XmppConnectionService service;
  public final Jid callback;

  static {
    // Runs once at class initialization, which happens before run can be called on any instance.
    Loader.l(1941355996);
  }

  public ServiceCallbackRunnable2(XmppConnectionService service, Jid callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final native void run();
}
