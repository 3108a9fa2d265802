/*
 * Converts AddressEntity to and from a JSON object with Moshi. fromJson walks the object once and
 * matches each key against the options table by index. If a key repeats, the last value wins. The
 * entity is built only after the object closes. The five required strings fail at once on an
 * explicit null, and a missing key fails only after endObject. Country ends up null when it is
 * absent or null. toJson writes all six keys in a fixed order.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class AddressEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddressEntity>() {

  /**
   * The order of keys here sets the indexes that selectName returns, so it must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address_line1",
                                                                  "address_line2",
                                                                  "city",
                                                                  "state",
                                                                  "zip",
                                                                  "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                 "addressLine1")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                                                                         emptySet(), "country")

  /**
   * A capacity of 35 is the exact length of the result: 21 characters of prefix, 13 of the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("AddressEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): AddressEntity {
    var addressLine1: String? = null
    var addressLine2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws right away, naming both the Kotlin property and
        // the JSON key; the next four branches follow the same rule.
        0 -> addressLine1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLine1",
                                                                                   "address_line1",
                                                                                   reader)
        1 -> addressLine2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addressLine2",
                                                                                   "address_line2",
                                                                                   reader)
        2 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city", reader)
        3 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        4 -> zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip", reader)
        // Country takes a null from the JSON as it is and needs no check.
        5 -> country = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and each required one throws here; a
    // missing country just passes null to the constructor.
    return AddressEntity(
      addressLine1 = addressLine1 ?: throw Util.missingProperty("addressLine1", "address_line1", reader),
      addressLine2 = addressLine2 ?: throw Util.missingProperty("addressLine2", "address_line2", reader),
      city = city ?: throw Util.missingProperty("city", "city", reader),
      state = state ?: throw Util.missingProperty("state", "state", reader),
      zip = zip ?: throw Util.missingProperty("zip", "zip", reader),
      country = country
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressEntity?) {
    // Null entities are refused; a caller that needs to write null must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_line1")
    stringAdapter.toJson(writer, value_.addressLine1)
    writer.name("address_line2")
    stringAdapter.toJson(writer, value_.addressLine2)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
