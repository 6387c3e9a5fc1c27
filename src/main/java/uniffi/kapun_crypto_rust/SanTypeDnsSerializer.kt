/*
 * Serializes SanType.Dns as its bare v1 string rather than as an object, and reads a plain string
 * back into a Dns. The serializer is typed for all of SanType, so serialize has to check the case
 * at run time and throw for any other subclass.
 */
package uniffi.kapun_crypto_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

//
// Custom Serializing
//

object SanTypeDnsSerializer  : KSerializer<SanType>  {
    /**
     * The descriptor is built anew on each access, because it is a getter rather than a stored
     * value.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("SanTypeDns") {
            element("v1", StringSerializer.descriptor)
        }
    override fun serialize(encoder: Encoder, value: SanType) {
        if (value is SanType.Dns) {
            encoder.encodeSerializableValue(StringSerializer, value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    }
    /**
     * For example, the JSON string "a.example" decodes to Dns("a.example"), and the return type
     * narrows to SanType.Dns.
     */
    override fun deserialize(decoder: Decoder): SanType.Dns {
        val inner = decoder.decodeSerializableValue(StringSerializer)
        return SanType.Dns(inner)
    }
}
