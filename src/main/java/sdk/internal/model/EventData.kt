/*
 * Models a named attribute of any value type, tagged with an EventSource kind and serialized under
 * a fixed serial name.
 */
package sdk.internal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serializers.AttributeValueSerializer

@Serializable
@SerialName("com.moengage.core.internal.model.Attribute")
internal data class EventData(
    val name: String,
    @Serializable(with = AttributeValueSerializer::class) val value: Any,
    val attributeType: EventSource,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData) return false

        if (name != other.name) return false
        // value is compared with its own equals, so array values match only when both refer to the
        // same array, even if their contents agree. hashCode follows the same rule.
        if (value != other.value) return false
        if (attributeType != other.attributeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + attributeType.hashCode()
        return result
    }

    /**
     * Prints object arrays and Int, Long, Float, Double and Short arrays by their contents. Other
     * arrays fall to the else branch and print their default identity form.
     */
    override fun toString(): String {
        return "Attribute(name='$name', value=${
            when (value) {
                is Array<*> -> value.contentToString()
                is IntArray -> value.contentToString()
                is LongArray -> value.contentToString()
                is FloatArray -> value.contentToString()
                is DoubleArray -> value.contentToString()
                is ShortArray -> value.contentToString()
                else -> value.toString()
            }
        }, attributeType=$attributeType)"
    }
}
