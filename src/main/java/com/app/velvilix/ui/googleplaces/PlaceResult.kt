package com.app.velvilix.ui.googleplaces

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.app.velvilix.conversation.main.calling.constants.Constant
import places.PlaceItem

/**
 * Hands [place] back to the chat that started the picker as its location details,
 * "geo:<lat>,<lon>@@@<name>@@@false@@@<address>" (the parts the location cells read), and closes the picker.
 */
internal fun Activity.returnPlace(place: PlaceItem) {
    val latLng = place.coordinates ?: return
    val separator = Constant.GEO_ADDRESS_SEPARATOR
    val details = "${Constant.GEO}:${latLng.latitude},${latLng.longitude}" +
            "$separator${place.name.orEmpty()}${separator}false$separator${place.address.orEmpty()}"
    setResult(Activity.RESULT_OK, Intent().putExtra(Constant.LOCATION_DETAILS_KEY, details))
    finish()
}

/** The places the device's geocoder finds for a search's [query], each at its own position (none when it fails). */
internal suspend fun Geocoder.search(query: String): List<PlaceItem> = suspendCancellableCoroutine { found ->
    getFromLocationName(query, 5, object : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: MutableList<Address>) = found.resume(addresses.map { it.toPlaceItem(LatLng(it.latitude, it.longitude)) })
        override fun onError(errorMessage: String?) = found.resume(emptyList())
    })
}

/** The place at [latLng] (where the map's camera stopped), as the device's geocoder names it; null when it finds none. */
internal suspend fun Geocoder.placeAt(latLng: LatLng): PlaceItem? = suspendCancellableCoroutine { found ->
    getFromLocation(latLng.latitude, latLng.longitude, 1, object : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: MutableList<Address>) = found.resume(addresses.firstOrNull()?.toPlaceItem(latLng))
        override fun onError(errorMessage: String?) = found.resume(null)
    })
}

private fun Address.toPlaceItem(at: LatLng) = PlaceItem(featureName ?: getAddressLine(0), false, getAddressLine(0), null, at)
