package io.talbevo.sdk;

public final class FeatureFlags {
    /**
     * Mutable global switch with no synchronization; readers see whatever was set last.
     */
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
