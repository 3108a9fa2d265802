package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.entities.Message

/**
 * Reads location messages. Their body is "geo:<lat>,<lon>" followed by "@@@"-separated parts:
 * name, "true" to hide the address, address (as the location cells read them).
 */
object GeoHelper {
    private val GEO = Regex("^geo:(-?\\d+(?:\\.\\d+)?),(-?\\d+(?:\\.\\d+)?)")

    /** A point of a location message. */
    data class GeoPoint(val lat: Double, val lon: Double)

    /** The point "geo:<lat>,<lon>" at the start of [text]; null when it holds none. */
    @JvmStatic
    fun parseGeoPoint(text: String?): ReverseGeoPointInfo? {
        val match = GEO.find(text?.trim() ?: return null) ?: return null
        return ReverseGeoPointInfo(match.groupValues[1].toDouble(), match.groupValues[2].toDouble())
    }

    @JvmStatic
    fun getGeoPointFromMessage(message: Message): GeoPoint? =
        parseGeoPoint(message.body?.split("@@@")?.firstOrNull())?.let { GeoPoint(it.latitude, it.longitude) }

    /** The address part of the body; the name when no address was given; else empty. */
    @JvmStatic
    fun getGeoAddressFromMessage(message: Message): String {
        val parts = message.body?.split("@@@") ?: return ""
        return parts.getOrNull(3)?.takeIf { it.isNotBlank() } ?: parts.getOrNull(1)?.trim().orEmpty()
    }
}

/** The coordinates read from a location message body. */
data class ReverseGeoPointInfo(val latitude: Double, val longitude: Double)
