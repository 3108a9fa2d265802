/*
 * Loads a CollectionConfig from a file under the cache path named by the key provider, then queues
 * a background refresh. The read, parse and extract steps chain through Outcome values. A failure
 * at any step leaves the default config in place. The refresh is submitted whichever config ends
 * up being returned.
 */
package app.device2;

import kotlin.NoWhenBranchMatchedException;

public final class ConfigLoader {
    public final ConfigSource source;
    public final CacheKeyProvider keyProvider;
    public final ResponseParser decoder;
    public final CacheFilePath store;

    public ConfigLoader(ConfigSource i1Var, CacheFilePath cacheFilePath, ResponseParser responseParser, CacheKeyProvider c4Var) {
        CollectionConfig defaults = DeviceEnvironment.DEFAULT_CONFIG;
        this.source = i1Var;
        this.store = cacheFilePath;
        this.decoder = responseParser;
        this.keyProvider = c4Var;
    }

    // Reads the cached config, falling back to the default one, and starts a refresh in the background.
    public final CollectionConfig load() {
        String str = this.keyProvider.getKey();
        // The key becomes a file name under the stored path; for example, path /data/cache/x and
        // key k1 give /data/cache/x/k1.
        String str2 = this.store.path + "/" + str;
        Outcome outcome = SafeCall.attempt(new FileReadTask(str2));
        boolean succeeded = outcome instanceof SuccessOutcome;
        // Starts as the default, so a failed read or parse falls through to it unchanged.
        Object obj = DeviceEnvironment.DEFAULT_CONFIG;
        if (succeeded) {
            byte[] bytes = (byte[]) ((SuccessOutcome) outcome).value;
            outcome = this.decoder.parse(bytes);
        } else if (!(outcome instanceof FailureOutcome)) {
            throw new NoWhenBranchMatchedException();
        }
        if (outcome instanceof SuccessOutcome) {
            CollectionConfig parsed = ((ConfigPair) ((SuccessOutcome) outcome).value).config;
            outcome = new SuccessOutcome(parsed);
        } else if (!(outcome instanceof FailureOutcome)) {
            throw new NoWhenBranchMatchedException();
        }
        if (outcome instanceof SuccessOutcome) {
            obj = ((SuccessOutcome) outcome).value;
        } else if (!(outcome instanceof FailureOutcome)) {
            throw new NoWhenBranchMatchedException();
        }
        CollectionConfig config = (CollectionConfig) obj;
        ConfigRefreshTask refreshTask = new ConfigRefreshTask(this);
        // The refresh is queued after the config is chosen and does not change this call's result.
        // A submit error comes back as a failure value handed to the reporter, not thrown.
        OutcomeReporter.reportResult(AsyncSubmitter.submitAsync(new UnitActionAdapter(refreshTask)));
        return config;
    }
}
