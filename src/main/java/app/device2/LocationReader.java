/*
 * Collects last-known location timestamps per location provider. It gets the provider list, asks
 * for each provider's last location, and keeps a LocationRecord of provider name and time for each
 * location that exists and passes a check. Every platform call goes through SafeCall.run with a
 * default. A failing provider list therefore yields no records, and a failing lookup just skips
 * that provider.
 */
package app.device2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

import app.evaluation.ProviderListTask;
import kotlin.collections.EmptyList;

public final class LocationReader {
    public final Context context;
    public final LocationManager locationManager;

    public LocationReader(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    // Returns null when there is no location or it does not pass the check.
    public static LocationRecord toLocationRecord(Location location, String str) {
        LocationRecord record = null;
        if (location != null) {
            // A check that throws counts as false, so the location is dropped rather than
            // recorded.
            if (!(Boolean) ResultUtils.getOrDefault(SafeCall.run(new LocationCheckTask(location, 0)), Boolean.FALSE)) {
                location = null;
            }
            if (location != null) {
                // If reading the time fails, the record is still created, with timestamp 0.
                record = new LocationRecord(str, ((Number) ResultUtils.getOrDefault(SafeCall.run(new LocationTimeTask(location)), 0L)).longValue());
            }
        }
        return record;
    }

    public final ArrayList getLastKnownLocations() {
        Iterable iterable = (List) ResultUtils.getOrDefault(SafeCall.run(new ProviderListTask(this, 1)), EmptyList.INSTANCE);
        ArrayList arrayList = new ArrayList();
        for (String str : (Iterable<String>) iterable) {
            LocationRecord record = toLocationRecord((Location) ResultUtils.getOrDefault(SafeCall.run(new LastLocationTask(0, this, str)), null), str);
            if (record != null) {
                arrayList.add(record);
            }
        }
        return arrayList;
    }
}
