package places

import com.google.android.gms.maps.model.LatLng

/**
 * One row of the place picker: a place's name and address, the attribution text the provider
 * asks to show, and where it is on the map.
 */
data class PlaceItem(
    val name: String?,
    val isHeader: Boolean,
    val address: String?,
    val attributions: String?,
    val coordinates: LatLng?
)
