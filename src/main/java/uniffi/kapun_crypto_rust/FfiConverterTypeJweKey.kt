/*
 * Encodes JweKey as three strings in a fixed order, privateJwk, publicJwk and algorithm, with no
 * tag or length prefix of its own.
 */
package uniffi.kapun_crypto_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer
import uniffi.runtime.FfiConverterString

public object FfiConverterTypeJweKey: FfiConverterRustBuffer<JweKey> {
    override fun read(buf: ByteBuffer): JweKey {
        return JweKey(
            privateJwk = FfiConverterString.read(buf),
            publicJwk = FfiConverterString.read(buf),
            algorithm = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: JweKey): ULong =
        FfiConverterString.allocationSize(value.privateJwk) +
        FfiConverterString.allocationSize(value.publicJwk) +
        FfiConverterString.allocationSize(value.algorithm)

    /**
     * This order must mirror read. All three fields are strings, so swapping two lines would not
     * fail; each value would simply land in the wrong field on the other side.
     */
    override fun write(value: JweKey, buf: ByteBuffer) {
        FfiConverterString.write(value.privateJwk, buf)
        FfiConverterString.write(value.publicJwk, buf)
        FfiConverterString.write(value.algorithm, buf)
    }
}
