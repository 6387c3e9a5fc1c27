/*
 * Serializes SanType.Uri as its bare v1 string, the Uri counterpart of SanTypeDnsSerializer.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SanTypeUriSerializer : KSerializer<SanType> {
    /**
     * Because this is a getter, a new descriptor is built on each access. It is a class named
     * SanTypeUri with one v1 string element.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SanTypeUri") {
            element("v1", StringSerializer.descriptor)
        }

    override fun serialize(encoder: Encoder, value: SanType) {
        // Only the Uri case can be written; a Dns value throws RuntimeException.
        if (value is SanType.Uri) {
            encoder.encodeSerializableValue(StringSerializer, value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): SanType.Uri {
        val inner = decoder.decodeSerializableValue(StringSerializer)
        return SanType.Uri(inner)
    }
}
