/*
 * Immutable description of one subscriber method, which ReflectiveSubscriberInfo resolves by name
 * and single event-type parameter.
 */
package app.subscriber;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Describes one subscriber method by name, event type, thread mode and stickiness.
 */
public final class SubscriberMethodInfo {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final boolean sticky;

    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        // With no thread mode or stickiness given, the defaults are POSTING and non-sticky.
        this(methodName, eventType, ThreadMode.POSTING, false);
    }

    public SubscriberMethodInfo(String methodName, Class<?> eventType,
                                ThreadMode threadMode, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.sticky = sticky;
    }
}
