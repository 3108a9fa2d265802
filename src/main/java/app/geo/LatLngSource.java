/*
 * Lets any implementer report a position as latitude and longitude doubles.
 */
package app.geo;

public interface LatLngSource {
    public double getLatitude();
    public double getLongitude();
}
