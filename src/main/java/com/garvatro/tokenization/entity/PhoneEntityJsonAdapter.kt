/*
 * Reads and writes PhoneEntity as a JSON object with number and country_code. fromJson matches
 * keys by index in the options table and skips unknown ones. A repeated key keeps its last value,
 * and the entity is built once the object ends. number must be present and non-null, while
 * country_code may be null or absent. toJson writes both keys in a fixed order.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class PhoneEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhoneEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("number",
                                                                  "country_code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                 "number")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
                                                                         emptySet(), "countryCode")

  /**
   * 33 is the exact length of the result: 21 for the prefix, 11 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PhoneEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): PhoneEntity {
    var number: String? = null
    var countryCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for number throws at once instead of waiting for the end of the object.
        0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
            reader)
        1 -> countryCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent number throws here, after the whole object has been read.
    return PhoneEntity(
        number = number ?: throw Util.missingProperty("number", "number", reader),
        countryCode = countryCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: PhoneEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.endObject()
  }
}
