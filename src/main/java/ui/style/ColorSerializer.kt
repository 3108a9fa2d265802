/*
 * Serializes Color2 as an INT primitive named Color, writing the packed argb on encode and
 * wrapping the decoded int on decode. An opaque color has its top bit set, so 0xFFFF0000 encodes
 * as -65536.
 */
package ui.style

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<Color2> {
    override val descriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: Color2) {
        encoder.encodeInt(value.argb)
    }

    override fun deserialize(decoder: Decoder): Color2 =
            Color2(decoder.decodeInt())
}
