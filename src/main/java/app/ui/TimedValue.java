/*
 * Mutable holder pairing a required long with a nullable Long.
 */
package app.ui;

public final class TimedValue {
    public long millis;
    public Long optionalMillis;
}
