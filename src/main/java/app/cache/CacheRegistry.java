package app.cache;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.ConcurrentHashMap;

@Instrumented
public final class CacheRegistry {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
