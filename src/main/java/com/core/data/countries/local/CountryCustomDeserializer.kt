/*
 * Turns one JSON country object into a CountryModel, with each field read as an optional string so
 * an absent key gives null. The code value is lowercased into receiveCurrency, and alpha_code3
 * becomes countryCode.
 */
package com.core.data.countries.local

import adddetails.model.CountryModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale

class CountryCustomDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val jsonObject = json.asJsonObject
        val name = jsonObject.get("name")?.asString
        // Locale.ROOT keeps the lowercasing independent of the device language, so "IN" becomes
        // "in" even under a Turkish locale.
        val code = jsonObject.get("code")?.asString?.lowercase(Locale.ROOT)
        val alphaCode3 = jsonObject.get("alpha_code3")?.asString
        val dialCode = jsonObject.get("dial_code")?.asString
        return CountryModel(
            countryName = name,
            receiveCurrency = code,
            countryCode = alphaCode3,
            phoneCode = dialCode
        )
    }
}
