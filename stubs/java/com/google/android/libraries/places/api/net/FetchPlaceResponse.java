// Stand-in for the Places SDK's FetchPlaceResponse (com.google.android.libraries.places.api.net), see PlacesClient:
// the place pickers' view model only keeps the last response in a LiveData.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

public abstract class FetchPlaceResponse {
    public abstract Place getPlace();
}
