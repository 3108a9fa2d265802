// Stand-in for the Places SDK's Place (com.google.android.libraries.places.api.model), see PlacesClient:
// the members the place pickers read from a fetched place.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public abstract class Place {
    public abstract String getDisplayName();

    public abstract String getFormattedAddress();

    public abstract List<String> getAttributions();

    public abstract LatLng getLocation();
}
