package app.subscriber;

/**
 * Looks up {@link SubscriberInfo} for a subscriber class.
 */
public interface SubscriberInfoResolver {
    /**
     * Yields the subscriber info describing the given class's subscriber methods.
     */
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
