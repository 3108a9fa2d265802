// Stand-in for the Places SDK's FetchPlaceResponse (com.google.android.libraries.places.api.net), see PlacesClient:
// the place pickers' view model only keeps the last response in a LiveData.
package com.google.android.libraries.places.api.net;

public abstract class FetchPlaceResponse {
}
