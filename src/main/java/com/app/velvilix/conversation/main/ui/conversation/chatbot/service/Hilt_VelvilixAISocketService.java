/*
 * Gives VelvilixAISocketService field injection. onCreate casts the generated component to
 * VelvilixAISocketService_GeneratedInjector and passes the service to it. The component comes from
 * a single ServiceComponentManager made under a lock and then reused.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for VelvilixAISocketService. It creates the component manager lazily and injects fields
 * before Service.onCreate runs.
 */
public abstract class Hilt_VelvilixAISocketService extends Service implements GeneratedComponentManager {
  /**
   * volatile so that the double-checked lock in obtainComponentManager hands other threads a fully
   * built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so a later inject call returns at once, even if the first
   * injection threw partway.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return obtainComponentManager().generatedComponent();
  }

  /**
   * Public and non-final, so a subclass can return another manager; obtainComponentManager calls
   * it at most once per service.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager obtainComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This second check inside the lock covers another thread having created the manager
        // between the first check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() { return obtainComponentManager();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so a subclass onCreate that calls super first finds
    // its fields already set on return.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((VelvilixAISocketService_GeneratedInjector) generatedComponent()).injectVelvilixAISocketService((VelvilixAISocketService) this);
    }
  }
}
