package com.core.data.countries.local

import adddetails.model.CountryModel
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

/** A country list entry is read into CountryModel through Gson, with missing fields left null. */
class CountryCustomDeserializerTest {
    private val gson = GsonBuilder().registerTypeAdapter(CountryModel::class.java, CountryCustomDeserializer()).create()

    @Test
    fun countryFieldsAreMappedAndMissingOnesAreNull() {
        val full = gson.fromJson(
            """{"name":"India","code":"INR","alpha_code3":"IND","dial_code":"+91"}""", CountryModel::class.java)
        assertEquals(CountryModel(countryName = "India", receiveCurrency = "inr", countryCode = "IND", phoneCode = "+91"), full)
        val partial = gson.fromJson("""{"name":"Oman"}""", CountryModel::class.java)
        assertEquals(CountryModel(countryCode = null, countryName = "Oman", phoneCode = null, receiveCurrency = null), partial)
    }
}
