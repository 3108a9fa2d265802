/*
 * Shares location results between screens through LiveData fields that all start as null: the last
 * Location, a fetched place, the current-place lookup and the latest error.
 */
package com.app.velvilix.ui.googleplaces

import android.location.Geocoder
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.app.velvilix.base.BaseViewModel2
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient

import oc.PlaceSearchHelper

class LocationCommonViewModel : BaseViewModel2<Any>() {
    val locationLiveData: MutableLiveData<Location?> = MutableLiveData(null)
    val placeLiveData = MutableLiveData<FetchPlaceResponse?>(null)
    val currentPlaceLiveData = MutableLiveData<FindCurrentPlaceResponse?>(null)
    val errorLiveData = MutableLiveData<Exception?>(null)

    /**
     * These service references stay null until a caller assigns them, so each use must handle
     * null.
     */
    var placesClient: PlacesClient? = null
    var fusedLocationClient: FusedLocationProviderClient? = null
    var geocoder: Geocoder? = null
    var locationRequest: LocationRequest? = null
    var placeSearchHelper: PlaceSearchHelper? = null
}
