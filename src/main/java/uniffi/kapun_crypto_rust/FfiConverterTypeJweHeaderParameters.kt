/*
 * Encodes JweHeaderParameters as five consecutive fields with no tag or count of its own.
 * algorithm and contentEncryption are plain strings, and keyId, compression and tokenType are
 * optional strings. Nothing but each converter's own encoding separates the fields, so read, write
 * and allocationSize must keep exactly this order.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeJweHeaderParameters: FfiConverterRustBuffer<JweHeaderParameters> {
    override fun read(buf: ByteBuffer): JweHeaderParameters {
        return JweHeaderParameters(
            algorithm = FfiConverterString.read(buf),
            contentEncryption = FfiConverterString.read(buf),
            keyId = FfiConverterOptionalString.read(buf),
            compression = FfiConverterOptionalString.read(buf),
            tokenType = FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The size is the plain sum of the five field sizes, matching what write puts in the buffer.
     */
    override fun allocationSize(value: JweHeaderParameters): ULong =
        FfiConverterString.allocationSize(value.algorithm) +
        FfiConverterString.allocationSize(value.contentEncryption) +
        FfiConverterOptionalString.allocationSize(value.keyId) +
        FfiConverterOptionalString.allocationSize(value.compression) +
        FfiConverterOptionalString.allocationSize(value.tokenType)

    override fun write(value: JweHeaderParameters, buf: ByteBuffer) {
        FfiConverterString.write(value.algorithm, buf)
        FfiConverterString.write(value.contentEncryption, buf)
        FfiConverterOptionalString.write(value.keyId, buf)
        FfiConverterOptionalString.write(value.compression, buf)
        FfiConverterOptionalString.write(value.tokenType, buf)
    }
}
