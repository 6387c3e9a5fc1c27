/*
 * Serializes any SanType as an object with one key naming the case, as serde does for the Rust
 * enum: Dns("a.example") is {"Dns":"a.example"} and Uri("https://a") is {"Uri":"https://a"}.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Element 0 is the Dns key and element 1 the Uri key. Both are optional, so a structure may carry
 * either one.
 */
object SanTypePolySerializer : KSerializer<SanType> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("SanType") {
        element("Dns", StringSerializer.descriptor, isOptional = true)
        element("Uri", StringSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: SanType) {
        encoder.encodeStructure(descriptor) {
            when (value) {
                is SanType.Dns -> encodeStringElement(descriptor, 0, value.v1)
                is SanType.Uri -> encodeStringElement(descriptor, 1, value.v1)
            }
        }
    }

    override fun deserialize(decoder: Decoder): SanType = decoder.decodeStructure(descriptor) {
        var result: SanType? = null
        // Keys are read until DECODE_DONE, and each key replaces the earlier result, so
        // {"Dns":"a","Uri":"b"} yields Uri("b").
        while (true) {
            // Any index other than 0, 1 or DECODE_DONE throws SerializationException with that
            // index in the message.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> result = SanType.Dns(decodeStringElement(descriptor, 0))
                1 -> result = SanType.Uri(decodeStringElement(descriptor, 1))
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected SanType index $index")
            }
        }
        // An object with neither key, such as {}, leaves result null and throws here.
        result ?: throw SerializationException("SanType needs a Dns or Uri key")
    }
}
