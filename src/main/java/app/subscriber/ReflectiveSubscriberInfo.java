/*
 * Turns a fixed table of method descriptions into event-bus SubscriberMethod objects. It looks up
 * each method on one class by its name and its single event-type parameter. Each call rebuilds the
 * whole array through reflection.
 */
package app.subscriber;


import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Subscriber info for one class whose subscriber methods are resolved by name via reflection.
 */
public final class ReflectiveSubscriberInfo implements SubscriberInfo {
    public final Class subscriberClass;
    public final SubscriberMethodInfo[] subscriberMethods;

    public ReflectiveSubscriberInfo(Class<?> subscriberClass, SubscriberMethodInfo[] subscriberMethods) {
        this.subscriberClass = subscriberClass;
        this.subscriberMethods = subscriberMethods;
    }

    @Override
    public Class<?> getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        // Null reports no parent-class info, so this object supplies no superclass subscriber
        // methods.
        return null;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // The output has one entry per description, in the same order.
        int length = subscriberMethods.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for(int i = 0; i < length; i++) {
            Class[] parameterTypes = new Class[1];

            SubscriberMethodInfo info = subscriberMethods[i];
            String methodName = info.methodName;
            Class eventType = parameterTypes[0] = info.eventType;
            ThreadMode threadMode = info.threadMode;
            boolean sticky = info.sticky;

            Class subscriberClass = this.subscriberClass;
            try {
                // getDeclaredMethod only matches methods declared on this exact class. For
                // example, onEvent with event type String needs onEvent(String) declared here, not
                // inherited.
                Method method = subscriberClass.getDeclaredMethod(methodName, parameterTypes);
                // Priority is always 0.
                methods[i] = new SubscriberMethod(method, eventType, threadMode, 0, sticky);
            } catch(NoSuchMethodException e) {
                // The first method that is not found aborts the whole call, and no partial array
                // is returned.
                throw new EventBusException("Could not find subscriber method in " + subscriberClass + ". Maybe a missing ProGuard rule?", e);
            }
        }
        return methods;
    }
}
