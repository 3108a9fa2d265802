// Stand-in for the Places SDK's FindCurrentPlaceResponse (com.google.android.libraries.places.api.net), which the
// Places versions on Maven Central no longer have (see PlacesClient): the place pickers' view model only keeps the
// last response in a LiveData.
package com.google.android.libraries.places.api.net;

public abstract class FindCurrentPlaceResponse {
}
