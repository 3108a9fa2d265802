package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Writes the opted-out activities by class name, since a Class has no serializer of its own.
 */
object ActivityTrackingConfigSerializer : KSerializer<ActivityTrackingConfig> {
    private val namesSerializer = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ActivityTrackingConfig") {
        element("optOutActivities", namesSerializer.descriptor, isOptional = true)
        element("trackingEnabled", Boolean.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: ActivityTrackingConfig) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, namesSerializer, value.optOutActivities?.map { it.name } ?: emptyList())
            encodeBooleanElement(descriptor, 1, value.trackingEnabled)
        }
    }

    override fun deserialize(decoder: Decoder): ActivityTrackingConfig = decoder.decodeStructure(descriptor) {
        var names: List<String> = emptyList()
        var trackingEnabled = false
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> names = decodeSerializableElement(descriptor, 0, namesSerializer)
                1 -> trackingEnabled = decodeBooleanElement(descriptor, 1)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        ActivityTrackingConfig(names.map { Class.forName(it) }.toSet(), trackingEnabled)
    }
}
