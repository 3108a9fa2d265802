/*
 * Pairs a parsed CollectionConfig with a ConfigState; ConfigLoader reads only the config.
 */
package app.device2;

public final class ConfigPair {
    public final CollectionConfig config;
    public final ConfigState key;

    public ConfigPair(CollectionConfig config, ConfigState c4Var) {
        this.config = config;
        this.key = c4Var;
    }
}
