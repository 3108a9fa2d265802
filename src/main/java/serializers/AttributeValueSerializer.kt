package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * An attribute's value as JSON (Json format only): strings, booleans and numbers as JSON
 * primitives, arrays and collections as JSON arrays, anything else by its toString. Read back, a
 * JSON string is a String, true/false a Boolean, a whole number a Long, another number a Double and
 * an array a List; other JSON stays a JsonElement.
 */
object AttributeValueSerializer : KSerializer<Any> {

    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        JsonElement.serializer().serialize(encoder, toJson(value))
    }

    override fun deserialize(decoder: Decoder): Any = fromJson(JsonElement.serializer().deserialize(decoder))

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Array<*> -> JsonArray(value.map { toJson(it) })
        is IntArray -> JsonArray(value.map { JsonPrimitive(it) })
        is LongArray -> JsonArray(value.map { JsonPrimitive(it) })
        is FloatArray -> JsonArray(value.map { JsonPrimitive(it) })
        is DoubleArray -> JsonArray(value.map { JsonPrimitive(it) })
        is ShortArray -> JsonArray(value.map { JsonPrimitive(it) })
        is BooleanArray -> JsonArray(value.map { JsonPrimitive(it) })
        is ByteArray -> JsonArray(value.map { JsonPrimitive(it) })
        is CharArray -> JsonArray(value.map { JsonPrimitive(it.toString()) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }

    private fun fromJson(element: JsonElement): Any = when {
        element is JsonPrimitive && element.isString -> element.content
        element is JsonPrimitive && element !is JsonNull ->
            element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        element is JsonArray -> element.map { fromJson(it) }
        else -> element
    }
}
