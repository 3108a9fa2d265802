package com.app.velvilix.ui.googleplaces

import android.app.Activity
import android.content.Intent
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
