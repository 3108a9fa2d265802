package app.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * Provides access to subscriber methods and their class.
 */
public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    /**
     * Null means no superclass info; ReflectiveSubscriberInfo always returns null.
     */
    SubscriberInfo getSuperSubscriberInfo();
}
