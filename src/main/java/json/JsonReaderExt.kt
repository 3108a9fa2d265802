package json

import com.newrelic.com.google.gson.stream.JsonReader
import com.newrelic.com.google.gson.stream.JsonToken

/**
 * Reads the next value as a string; a JSON null is consumed and read as null.
 */
fun JsonReader.readJsonString(): String? =
    if (peek() == JsonToken.NULL) nextNull().let { null } else nextString()
