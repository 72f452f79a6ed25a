/*
 * Wraps a ConfigSource in a ConfigBase subclass and keeps it in a public final field.
 */
package com.ads.mediation;

public class ConfigWrapper extends ConfigBase {
    public final ConfigSource config;

    public ConfigWrapper(final ConfigSource m) {
        super();
        this.config = m;
    }
}
