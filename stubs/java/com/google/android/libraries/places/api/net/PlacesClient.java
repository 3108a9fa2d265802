// Stand-in for the Places SDK's PlacesClient (com.google.android.libraries.places.api.net): the versions that still
// have FindCurrentPlaceResponse are not on Maven Central (only 6.x is, without it). The place pickers' view model only
// holds a client, so no member is called.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
