package com.core.data.register.countryselect.local

import com.core.data.register.countryselect.model.CountryResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a country entry: the upper-cased "name" when [upperCaseNames] is set, otherwise the
 * "english_name" as is, together with the lower-cased name code and the phone code.
 */
internal class CountryCustomDeserializer(private val upperCaseNames: Boolean) :
    JsonDeserializer<CountryResponse> {
    /**
     * Missing keys give null fields rather than an exception; a non-object element makes
     * asJsonObject throw.
     */
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?,
    ): CountryResponse {
        val jsonObject = json.asJsonObject
        val name = if (this.upperCaseNames) {
            jsonObject.get("name")?.asString?.uppercase()
        } else {
            jsonObject.get("english_name")?.asString
        }

        // Name codes are lower-cased so lookups match regardless of the casing the source used.
        val nameCode = jsonObject.get("name_code")?.asString?.lowercase()

        return CountryResponse(
            name,
            nameCode,
            jsonObject.get("phone_code")?.asString
        )
    }
}
