/*
 * Gathers into one abstract type the app-level injector, the connection receiver injector, the
 * call service provider, the startup injector and the builder entry points for activity-retained,
 * service and view components.
 */
package app.di;

import app.callservice.CallServiceProvider;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import com.app.velvilix.conversation.main.ConnectionReceiver_GeneratedInjector;

/**
 * The body is empty, so a concrete subclass must implement every inherited method.
 */
public abstract class ReceiverComponent
    implements AppInjector, ConnectionReceiver_GeneratedInjector, CallServiceProvider,
    app.startup.StartupInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
}
