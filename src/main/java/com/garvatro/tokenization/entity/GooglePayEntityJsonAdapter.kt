/*
 * Reads and writes GooglePayEntity as a JSON object whose three keys take strings or null.
 * fromJson records in a bitmask which keys appeared. It calls the plain constructor when all three
 * did, and the Kotlin default-arguments constructor otherwise, so absent keys get their declared
 * defaults. That second constructor is found by reflection and kept for later calls. toJson always
 * writes all three keys.
 */
package com.garvatro.tokenization.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

internal class GooglePayEntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<GooglePayEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("signature",
                                                                  "protocolVersion",
                                                                  "signedMessage")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                          emptySet(), "signature")

  /**
   * Volatile, so a constructor stored by one thread is seen by the others; a race on first use
   * only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GooglePayEntity>? = null

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("GooglePayEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): GooglePayEntity {
    var signature: String? = null
    var protocolVersion: String? = null
    var signedMessage: String? = null
    // Starts with every bit set. Bits 0x1, 0x2 and 0x4 are cleared when signature, protocolVersion
    // and signedMessage are read, even when the value read is null.
    var `mask0`: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          signature = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x1.inv()
        }
        1 -> {
          protocolVersion = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x2.inv()
        }
        2 -> {
          signedMessage = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys were seen: -1 with its low three bits cleared is -8 (binary ...11111000), so
    // no default is needed.
    if (`mask0` == -8) {
      return GooglePayEntity(
          signature = signature,
          protocolVersion = protocolVersion,
          signedMessage = signedMessage
      )
    } else {
      // The bits still set tell the default-arguments constructor which parameters take their
      // defaults. For example, with only signature read the mask is -2, so the other two fall back
      // to null. The trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GooglePayEntity> = this.constructorRef ?:
          GooglePayEntity::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          signature,
          protocolVersion,
          signedMessage,
          `mask0`,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GooglePayEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    nullableStringAdapter.toJson(writer, value_.signature)
    writer.name("protocolVersion")
    nullableStringAdapter.toJson(writer, value_.protocolVersion)
    writer.name("signedMessage")
    nullableStringAdapter.toJson(writer, value_.signedMessage)
    writer.endObject()
  }
}
