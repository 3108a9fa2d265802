/*
 * Reads and writes TokenDataEntity as a JSON object with a single cvv key. fromJson notes in a
 * bitmask whether cvv was read. With cvv present it calls the plain constructor. Without it, it
 * calls the Kotlin default-arguments constructor, found by reflection and cached, which supplies
 * the empty-string default. A JSON null for cvv throws rather than falling back.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

internal class TokenDataEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenDataEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("cvv")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                                                                 "cvv")

  @Volatile
  private var constructorRef: Constructor<TokenDataEntity>? = null

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("TokenDataEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): TokenDataEntity {
    var cvv: String? = null
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cvv = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvv", "cvv", reader)
          // Clears only bit 0, which gives the same value as -1 and 0x1.inv(); the check below
          // compares against this value.
          `mask0` = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when cvv was read; the cast cannot fail, since a null value would have
    // thrown above.
    if (`mask0` == 0xfffffffe.toInt()) {
      return TokenDataEntity(
          cvv = cvv as String
      )
    } else {
      // Here the mask is still -1, so bit 0 stays set and the constructor ignores the null cvv
      // passed in and uses the default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TokenDataEntity> = this.constructorRef ?:
          TokenDataEntity::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          cvv,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TokenDataEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cvv")
    stringAdapter.toJson(writer, value_.cvv)
    writer.endObject()
  }
}
