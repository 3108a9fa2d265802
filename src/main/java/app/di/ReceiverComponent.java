package app.di;

import app.callservice.CallServiceProvider;

import app.component.ComponentMarker;
import app.component.managers.ServiceComponents;
import app.component.managers.ViewComponents;
import app.component.retained.RetainedComponents;

import com.app.velvilix.conversation.main.ConnectionReceiver_GeneratedInjector;

/**
 * Joins the app-level injector, the receiver injector, the startup injector and the builder entry
 * points for retained, service and view components in one type.
 */
public abstract class ReceiverComponent
    implements AppInjector, ConnectionReceiver_GeneratedInjector, CallServiceProvider,
    app.startup.StartupInjector, RetainedComponents.BuilderEntryPoint, ServiceComponents.BuilderEntryPoint, ViewComponents.BuilderEntryPoint,
    ComponentMarker {
}
