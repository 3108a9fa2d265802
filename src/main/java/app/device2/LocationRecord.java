/*
 * Immutable pairing of a provider name with a long timestamp.
 */
package app.device2;

public final class LocationRecord {
    public final String provider;
    public final long timestamp;

    public LocationRecord(String str, long j) {
        this.provider = str;
        this.timestamp = j;
    }
}
