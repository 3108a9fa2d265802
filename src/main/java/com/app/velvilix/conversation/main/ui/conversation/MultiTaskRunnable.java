/*
 * Runnable that, chosen by kind, either hands a conversation and a string to
 * NewConversationFragment or copies a Sentry breadcrumb into the native scope. On the breadcrumb
 * path it turns the level, timestamp and data into strings and passes them, with message, category
 * and type, to NativeScope.nativeAddBreadcrumb.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import com.app.velvilix.conversation.main.entities.Conversation;

import io.sentry.Breadcrumb;
import io.sentry.DateUtils;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.ndk.NativeScope;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class MultiTaskRunnable implements Runnable {
    // Selects which of the two wrapped actions runs.
    public final int kind;
    public final Object target;
    public final Comparable argument;

    public MultiTaskRunnable(Object obj, Comparable comparable, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = comparable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // In kind 0 the target holds the String and the argument holds the Conversation,
                // the reverse of the order in which handleConversation takes them.
                String str = (String) this.target;
                NewConversationFragment.handleConversation((Conversation) this.argument, str);
                return;
            default:
                NdkScopeObserver ndkBridge = (NdkScopeObserver) this.target;
                SentryOptions sentryOptions = ndkBridge.options;
                Breadcrumb breadcrumb = (Breadcrumb) this.argument;
                SentryLevel sentryLevel = breadcrumb.level;
                String string = null;
                // Locale.ROOT keeps the lowercase level name the same on every device locale; a
                // missing level becomes null.
                String lowerCase = sentryLevel != null ? sentryLevel.name().toLowerCase(Locale.ROOT) : null;
                String formatTimestamp = DateUtils.getTimestamp(breadcrumb.getTimestamp());
                // Empty breadcrumb data leaves the serialized string null rather than an empty
                // object; a serializer failure is logged and also leaves it null, so the
                // breadcrumb is still sent without data.
                try {
                    ConcurrentHashMap concurrentHashMap = breadcrumb.data;
                    if (!concurrentHashMap.isEmpty()) {
                        string = sentryOptions.getSerializer().serialize(concurrentHashMap);
                    }
                } catch (Throwable th) {
                    sentryOptions.getLogger().log(SentryLevel.ERROR, th, "Breadcrumb data is not serializable.");
                }
                String str2 = breadcrumb.message;
                String str3 = breadcrumb.category;
                String str4 = breadcrumb.type;
                // Touching nativeScope throws NullPointerException if it is unset, before the
                // static native call runs.
                ndkBridge.nativeScope.getClass();
                NativeScope.nativeAddBreadcrumb(lowerCase, str2, str3, str4, formatTimestamp, string);
                return;
        }
    }
}
